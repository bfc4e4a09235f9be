/*
 * Holds one wizard step's state and hooks. The owning Wizard and the title, content, text and
 * custom views are kept in property delegates keyed by entries of PROPERTIES. The per-step
 * closures (lifecycle hooks, enable predicates and the custom-view factory) start as shared
 * do-nothing, always-true or null-returning singletons, and the setters swap them in. Most UI
 * setters follow one pattern: run ThreadGuard's check, then either touch the Wizard's widget
 * directly on the main-thread branch or hand a task class carrying the same arguments to
 * ObjectFactory.runOnUi. setStepPath links steps by writing each next page number into stepIndex.
 */
package fennevio.apps.undelete.ui.base.wizard;

import a.b_2;
import a.e_2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextSwitcher;

import tiny.lib.misc.ObjectFactory;
import tiny.lib.ui.thread.guard.ThreadGuard;

@a.c.a.e
public final class WizardModel {

	/**
	 * The order of entries matters because accessors pick them by position: 0 wizard, 1 titleView,
	 * 2 contentView, 3 textView, 4 customView. Inserting an entry shifts every later index.
	 */
	private static final a.ad[] PROPERTIES = new a.ad[] {new a.ae("wizard"), new a.ae("titleView"), new a.ae("contentView"), new a.ae("textView"), new a.ae("customView")};

	public static final a.e.a.a.e LOG = a.e.a.a.a_2.a(WizardModel.class);

	public final Wizard getWizard() {
		return wizard.a(this, PROPERTIES[0]);
	}

	public final void setContentView(ViewGroup input) {
		a.c.a.d.b(input, "<set-?>");
		contentView.a(this, PROPERTIES[2], input);
	}

	public final void setTitleView(TextSwitcher input) {
		a.c.a.d.b(input, "<set-?>");
		titleView.a(this, PROPERTIES[1], input);
	}

	public final void setWizard(Wizard input) {
		a.c.a.d.b(input, "<set-?>");
		wizard.a(this, PROPERTIES[0], input);
	}

	public final TextSwitcher getTitleView() {
		return titleView.a(this, PROPERTIES[1]);
	}

	public final ViewGroup getContentView() {
		return contentView.a(this, PROPERTIES[2]);
	}

	public final TextSwitcher getTextView() {
		return textView.a(this, PROPERTIES[3]);
	}

	public final ViewGroup getCustomView() {
		return customView.a(this, PROPERTIES[4]);
	}

	public final void setOnEnter(b_2<? super WizardModel, ? extends a.aj> closure) {
		a.c.a.d.b(closure, "closure");
		onEnter = closure;
	}

	public final void setOnCreate(b_2<? super WizardModel, ? extends a.aj> closure) {
		a.c.a.d.b(closure, "closure");
		onCreate = closure;
	}

	public final void setCustomViewLayout(int layoutRes) {
		customViewFactory = new LayoutInflateClosure(layoutRes);
	}

	/**
	 * Unlike the other hook setters, this one returns the closure it stored, cast to the narrower
	 * generic type.
	 */
	public final b_2<WizardModel, a.aj> setOnLeave(b_2<? super WizardModel, ? extends a.aj> closure) {
		a.c.a.d.b(closure, "closure");
		onLeave = closure;
		return (b_2<WizardModel, a.aj>) closure;
	}

	/**
	 * GONE rather than INVISIBLE, so the text view also gives up its layout space.
	 */
	public final void hideText() {
		getTextView().setVisibility(View.GONE);
	}

	/**
	 * Calls the current onLeave hook with this model; with the default hook nothing happens.
	 */
	public final void invokeOnLeave() {
		onLeave.a(this);
	}

	public final void setOnBack(b_2<? super WizardModel, ? extends a.aj> closure) {
		a.c.a.d.b(closure, "closure");
		onBack = closure;
	}

	public final void setOnNext(b_2<? super WizardModel, ? extends a.aj> closure) {
		a.c.a.d.b(closure, "closure");
		onNext = closure;
	}

	public final void setNextEnabledPredicate(b_2<? super WizardModel, ? extends Boolean> closure) {
		a.c.a.d.b(closure, "closure");
		nextEnabledPredicate = closure;
	}

	public final void setBackEnabledPredicate(b_2<? super WizardModel, ? extends Boolean> closure) {
		a.c.a.d.b(closure, "closure");
		backEnabledPredicate = closure;
	}

	/**
	 * Plain store; setStepPath writes the same field on other steps directly.
	 */
	public final void setStepIndex(int value) {
		stepIndex = value;
	}

	// Applies the default argument when bit 0 of the mask is set.
	public static void setCancelableDefault(WizardModel model, boolean value, int mask) {
		// For example, mask 1 forces true whatever value is; mask 0 passes value through; other
		// bits are ignored.
		model.setCancelable((mask & 1) != 0 ? true : value);
	}

	public final void setCancelable(boolean value) {
		cancelable = value;
	}

	/**
	 * Calls the TextSwitcher directly with no ThreadGuard check or runOnUi routing, loading both
	 * animation resources with the Wizard's Context.
	 */
	public final void setAnimations(int inResId, int outResId) {
		TextSwitcher inSwitcher = getTextView();
		Context inContext = getWizard().getContext();
		if (inContext == null) {
			a.c.a.d.a();
		}
		inSwitcher.setInAnimation(inContext, inResId);
		TextSwitcher outSwitcher = getTextView();
		Context outContext = getWizard().getContext();
		if (outContext == null) {
			a.c.a.d.a();
		}
		outSwitcher.setOutAnimation(outContext, outResId);
	}

	// Applies the default argument (the cancelable flag) when bit 1 of the mask is set.
	public static void setStepEnabledDefault(WizardModel model, int index, boolean enabled, int mask) {
		// For example, mask 2 or 3 uses this step's current cancelable flag and ignores enabled,
		// while mask 0 or 1 passes enabled through.
		model.setStepEnabled(index, (mask & 2) != 0 ? model.cancelable : enabled);
	}

	public final void setStepEnabled(int index, boolean enabled) {
		ThreadGuard.INSTANCE.check();
		// Direct path: when the current thread and ObjectFactory.getMainThread() pass the
		// a.c.a.d.a test, the Wizard is changed immediately. Otherwise the change is deferred.
		if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
			getWizard().setStepEnabled(index, enabled);
			return;
		}
		// On this path the method returns before the change is made; index and enabled are
		// captured now, so later edits by the caller do not affect the queued task.
		ObjectFactory.runOnUi(new SetStepEnabledTask(this, index, enabled));
	}

	public final void setTextViewText(final CharSequence text) {
		a.c.a.d.b(text, "text");
		ThreadGuard.INSTANCE.check();
		if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
			getTextView().setText(text);
			return;
		}
		// The CharSequence itself is captured, so a mutable text changed before the task runs
		// shows its later content.
		ObjectFactory.runOnUi(new SetTextViewTextTask(this, text));
	}

	public final void setTextViewRes(int textRes) {
		ThreadGuard.INSTANCE.check();
		// On the direct path the string is resolved now; the queued path passes only the resource
		// id, and the task resolves it later.
		if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
			TextSwitcher switcher = getTextView();
			Context context = getWizard().getContext();
			if (context == null) {
				a.c.a.d.a();
			}
			switcher.setText(context.getString(textRes));
		} else {
			ObjectFactory.runOnUi(new SetTextViewResTask(this, textRes));
		}
	}

	/**
	 * Only stored here; isFinished reads it back.
	 */
	public final void setFinished(boolean value) {
		finished = value;
	}

	// Applies the default argument when bit 0 of the mask is set.
	public static void setProgressIndeterminateDefault(WizardModel model, boolean value, int mask) {
		model.setProgressIndeterminate((mask & 1) != 0 ? true : value);
	}

	public final void setProgressIndeterminate(boolean value) {
		ThreadGuard.INSTANCE.check();
		if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
			getWizard().getProgressBar().setIndeterminate(value);
			return;
		}
		ObjectFactory.runOnUi(new SetProgressIndeterminateTask(this, value));
	}

	/**
	 * Each listed step gets the next listed page as its stepIndex. For example, pages {0,2,5} sets
	 * steps[0].stepIndex=2 and steps[2].stepIndex=5, and leaves steps[5] unchanged.
	 */
	public final void setStepPath(int... pages) {
		a.c.a.d.b(pages, "pages");
		// An empty array throws ArrayIndexOutOfBoundsException here, before any step is touched.
		WizardModel step = getWizard().getSteps().get(pages[0]);
		int i = 1;
		int last = pages.length - 1;
		// A single-element array skips the loop, so only the lookup of pages[0] happens.
		if (1 <= last) {
			while (true) {
				step.stepIndex = pages[i];
				step = getWizard().getSteps().get(pages[i]);
				// The last page is fetched but never written, which ends the chain at that step.
				if (i == last) {
					return;
				}
				i++;
			}
		}
	}

	public final void setTitleText(final CharSequence text) {
		a.c.a.d.b(text, "text");
		ThreadGuard.INSTANCE.check();
		if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
			// Same pattern as setTextViewText, but targets the title TextSwitcher.
			getTitleView().setText(text);
			return;
		}
		ObjectFactory.runOnUi(new SetTitleTextTask(this, text));
	}

	public final void setTitleRes(int textRes) {
		ThreadGuard.INSTANCE.check();
		if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
			TextSwitcher switcher = getTitleView();
			Context context = getWizard().getContext();
			if (context == null) {
				a.c.a.d.a();
			}
			switcher.setText(context.getString(textRes));
		} else {
			ObjectFactory.runOnUi(new SetTitleResTask(this, textRes));
		}
	}

	public final void setNextEnabled(boolean enabled) {
		ThreadGuard.INSTANCE.check();
		if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
			getWizard().getNextButton().setEnabled(enabled);
			return;
		}
		ObjectFactory.runOnUi(new SetNextEnabledTask(this, enabled));
	}

	public final void setBackEnabled(boolean enabled) {
		ThreadGuard.INSTANCE.check();
		if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
			getWizard().getBackButton().setEnabled(enabled);
			return;
		}
		ObjectFactory.runOnUi(new EnableBackButtonTask(this, enabled));
	}

	public final void setNextText(int textRes) {
		ThreadGuard.INSTANCE.check();
		if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
			Button button = getWizard().getNextButton();
			Context context = getWizard().getContext();
			if (context == null) {
				a.c.a.d.a();
			}
			button.setText(context.getString(textRes));
		} else {
			ObjectFactory.runOnUi(new SetNextTextTask(this, textRes));
		}
	}

	public final void setBackText(int textRes) {
		ThreadGuard.INSTANCE.check();
		if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
			Button button = getWizard().getBackButton();
			Context context = getWizard().getContext();
			if (context == null) {
				a.c.a.d.a();
			}
			button.setText(context.getString(textRes));
		} else {
			ObjectFactory.runOnUi(new SetBackTextTask(this, textRes));
		}
	}

	public final void setNextVisible(boolean enabled) {
		ThreadGuard.INSTANCE.check();
		if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
			// false maps to INVISIBLE, not GONE, so the Next button keeps its layout space.
			getWizard().getNextButton().setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
			return;
		}
		ObjectFactory.runOnUi(new SetNextVisibleTask(this, enabled));
	}

	public final void advance() {
		ThreadGuard.INSTANCE.check();
		if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
			getWizard().advance();
			return;
		}
		// Off the main-thread branch the advance happens later, through AdvanceWizardTask.
		ObjectFactory.runOnUi(new AdvanceWizardTask(this));
	}

	/**
	 * Filled only by setWizard; getWizard reads through this delegate with PROPERTIES[0].
	 */
	private final a.d.k<? super Object, Wizard> wizard = a.d.b.b.a();

	/**
	 * Read by getCanGoBack; it starts as the always-true predicate, and no setter in this class
	 * replaces it.
	 */
	private b_2<? super WizardModel, ? extends Boolean> canGoBack = TrueStepPredicate.INSTANCE;

	/**
	 * onCreate and onBack share NoOpStepClosureA; the other hooks default to distinct no-op
	 * singletons.
	 */
	private b_2<? super WizardModel, ? extends a.aj> onCreate = NoOpStepClosureA.INSTANCE;

	private b_2<? super WizardModel, ? extends a.aj> onEnter = NoOpStepClosureB.INSTANCE;

	private b_2<? super WizardModel, ? extends a.aj> onLeave = NoOpStepClosureD.INSTANCE;

	private b_2<? super WizardModel, ? extends a.aj> onBack = NoOpStepClosureA.INSTANCE;

	private b_2<? super WizardModel, ? extends a.aj> onNext = NoOpStepClosureC.INSTANCE;

	private b_2<? super WizardModel, ? extends Boolean> nextEnabledPredicate = TrueStepPredicate.INSTANCE;

	private b_2<? super WizardModel, ? extends Boolean> backEnabledPredicate = TrueStepPredicate.INSTANCE;

	/**
	 * The default yields null until setCustomViewLayout installs a LayoutInflateClosure for a
	 * layout resource.
	 */
	private b_2<? super WizardModel, ? extends View> customViewFactory = NullStepClosure.INSTANCE;

	/**
	 * Starts at -1 until setStepIndex or a setStepPath call on another step writes the next page
	 * number.
	 */
	private int stepIndex = -1;

	private boolean finished = false;

	/**
	 * Starts false; setStepEnabledDefault also reads it when bit 1 of its mask is set.
	 */
	private boolean cancelable = false;

	private Animation inAnimation = null;

	private Animation outAnimation = null;

	private Animation backInAnimation = null;

	private Animation backOutAnimation = null;

	private final a.d.k<? super Object, TextSwitcher> titleView = a.d.b.b.a();

	private final a.d.k<? super Object, ViewGroup> contentView = a.d.b.b.a();

	/**
	 * Unlike titleView and contentView, which setters fill, these two are built from provider
	 * objects that capture this model. customView finds its ViewGroup inside the content view.
	 */
	private final a.d.j<? super Object, ? extends TextSwitcher> textView = a.d.b.b.a((e_2) new TextViewProvider(this));

	private final a.d.j<? super Object, ? extends ViewGroup> customView = a.d.b.b.a((e_2) new CustomViewProvider(this));

	/**
	 * The getters cast to exact generic types; the stored closures accept any WizardModel by their
	 * declared bounds, so calling a(model) on the result stays valid.
	 */
	public final b_2<WizardModel, Boolean> getCanGoBack() {
		return (b_2<WizardModel, Boolean>) canGoBack;
	}

	public final b_2<WizardModel, a.aj> getOnCreate() {
		return (b_2<WizardModel, a.aj>) onCreate;
	}

	public final b_2<WizardModel, a.aj> getOnEnter() {
		return (b_2<WizardModel, a.aj>) onEnter;
	}

	public final b_2<WizardModel, a.aj> getOnLeave() {
		return (b_2<WizardModel, a.aj>) onLeave;
	}

	public final b_2<WizardModel, a.aj> getOnBack() {
		return (b_2<WizardModel, a.aj>) onBack;
	}

	public final b_2<WizardModel, a.aj> getOnNext() {
		return (b_2<WizardModel, a.aj>) onNext;
	}

	public final b_2<WizardModel, Boolean> getNextEnabledPredicate() {
		return (b_2<WizardModel, Boolean>) nextEnabledPredicate;
	}

	public final b_2<WizardModel, Boolean> getBackEnabledPredicate() {
		return (b_2<WizardModel, Boolean>) backEnabledPredicate;
	}

	public final b_2<WizardModel, View> getCustomViewFactory() {
		return (b_2<WizardModel, View>) customViewFactory;
	}

	public final int getStepIndex() {
		return stepIndex;
	}

	public final boolean isFinished() {
		return finished;
	}

	public final boolean isCancelable() {
		return cancelable;
	}
}
