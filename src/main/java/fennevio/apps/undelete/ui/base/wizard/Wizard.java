/*
 * Hosts a list of steps, each a WizardModel with its own title and content views, and moves
 * between them with two SlidePresenters that slide forward on Next and backward on Back. current
 * indexes steps, and history is a stack of earlier indexes: setStepEnabled pushes the step being
 * left, back pops it, and start clears it. Each show resets the step's button texts and flags
 * before its onEnter and onBack callbacks run, so those callbacks can override them. addStep must
 * build the steps before start, next or back, all of which index steps by current.
 */
package fennevio.apps.undelete.ui.base.wizard;

import a.b_2;
import a.e_2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;

import fennevio.apps.undelete.LayoutIds;
import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ViewIds;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A page-by-page wizard: each step is a WizardModel built by a configure closure. Next follows the
 * step's stepIndex (-1 means the following step), Back goes through the history, where a
 * cancelable step is never kept.
 */
@a.c.a.e
public final class Wizard extends LinearLayout {
	public static final a.e.a.a.e LOG = a.e.a.a.a_2.a(Wizard.class);

	private final a.d.j<? super Object, ? extends LayoutInflater> inflater = a.d.b.b.a((e_2) new WizardInflaterProvider(this));
	private final a.d.j<? super Object, ? extends Button> nextButton = a.d.b.b.a((e_2) new NextButtonProvider(this));
	private final a.d.j<? super Object, ? extends SlidePresenter> titlePresenter = a.d.b.b.a((e_2) new TitlePresenterProvider(this));
	/**
	 * Order matters: indexes 0, 1 and 2 are passed by getInflater, getNextButton and
	 * getTitlePresenter respectively.
	 */
	private static final a.ad[] PROPERTIES = new a.ad[] {new a.ae("inflater"), new a.ae("nextButton"), new a.ae("titlePresenter")};

	private final List<WizardModel> steps = new ArrayList<WizardModel>();
	private final LinkedList<Integer> history = new LinkedList<Integer>();
	/**
	 * Stays -1 until the first show; next and back read steps.get(current) and so need start to
	 * have run first.
	 */
	private int current = -1;
	private e_2<? extends a.aj> onCancel = NoOpActionA.INSTANCE;
	private e_2<? extends a.aj> onFinish = NoOpActionB.INSTANCE;

	public Wizard(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// The layout is inflated into this view first, because the back and next buttons are
		// looked up in it on the following lines.
		getInflater().inflate(LayoutIds.wizard_layout, this, true);
		getBackButton().setOnClickListener(new BackClickListener(this));
		getNextButton().setOnClickListener(new NextClickListener(this));
	}

	private LayoutInflater getInflater() {
		return inflater.a(this, PROPERTIES[0]);
	}

	public final Button getNextButton() {
		return nextButton.a(this, PROPERTIES[1]);
	}

	public final Button getBackButton() {
		return findViewById(ViewIds.wizardBackButton);
	}

	public final ProgressBar getProgressBar() {
		return findViewById(ViewIds.wizardProgress);
	}

	private SlidePresenter getTitlePresenter() {
		return titlePresenter.a(this, PROPERTIES[2]);
	}

	private SlidePresenter getContentPresenter() {
		return findViewById(ViewIds.contentPresenter);
	}

	public final List<WizardModel> getSteps() {
		return steps;
	}

	public final int getCurrentStep() {
		return current;
	}

	public final void setOnCancel(e_2<? extends a.aj> action) {
		a.c.a.d.b(action, "action");
		onCancel = action;
	}

	/**
	 * Builds a step: its title and content views, then the configure closure and the onCreate that it
	 * set, then the custom view that the closure asked for.
	 */
	public final WizardModel addStep(b_2<? super WizardModel, ? extends a.aj> configure) {
		a.c.a.d.b(configure, "configure");
		WizardModel model = new WizardModel();
		model.setWizard(this);
		// Both views are inflated without being attached; SlidePresenter.show adds each one to its
		// presenter the first time the step is shown.
		model.setTitleView((TextSwitcher) getInflater().inflate(LayoutIds.wizard_title, getTitlePresenter(), false));
		model.setContentView((ViewGroup) getInflater().inflate(LayoutIds.wizard_content, getContentPresenter(), false));
		configure.a(model);
		// onCreate runs after configure because configure is what sets it. The custom view is
		// requested last, and a null one adds nothing.
		model.getOnCreate().a(model);
		View custom = model.getCustomViewFactory().a(model);
		if (custom != null) {
			model.getCustomView().addView(custom);
		}
		steps.add(model);
		return model;
	}

	public final void start(int index) {
		history.clear();
		show(index, true);
	}

	/**
	 * Goes to the step at index; the current step stays in the history unless skipCurrent is set.
	 */
	public final void setStepEnabled(int index, boolean skipCurrent) {
		if (current >= 0 && !skipCurrent) {
			history.push(current);
		}
		show(index, true);
	}

	public final void next() {
		WizardModel model = steps.get(current);
		if (!model.getNextEnabledPredicate().a(model).booleanValue()) {
			return;
		}
		// With stepIndex -1 on step 2 of 5, Next goes to step 3. Once the index reaches
		// steps.size(), onFinish runs instead of a show.
		int index = model.getStepIndex() < 0 ? current + 1 : model.getStepIndex();
		if (index >= steps.size()) {
			onFinish.a();
			return;
		}
		// A cancelable step is left out of the history, so Back from the next step skips over it.
		setStepEnabled(index, model.isCancelable());
	}

	public final void back() {
		WizardModel model = steps.get(current);
		if (!model.getBackEnabledPredicate().a(model).booleanValue()) {
			return;
		}
		// When there is nothing to go back to, Back runs onCancel instead.
		if (history.isEmpty()) {
			onCancel.a();
			return;
		}
		show(history.pop(), false);
	}

	/**
	 * Shows the current step again, running its enter callbacks with the closures it holds now.
	 */
	public final void advance() {
		show(current, true);
	}

	private void show(int index, boolean forward) {
		WizardModel previous = current >= 0 ? steps.get(current) : null;
		WizardModel model = steps.get(index);
		current = index;
		int next = model.getStepIndex() < 0 ? index + 1 : model.getStepIndex();
		// history is already updated at this point, so after a pop that empties it the button
		// reads Exit. With 3 steps and stepIndex -1, the step at index 2 gets the Finish text
		// because next is 3.
		model.setBackText(history.isEmpty() ? ResourceIds.wizardExit : ResourceIds.wizardBack);
		model.setNextText(next >= steps.size() ? ResourceIds.wizardFinish : ResourceIds.wizardNext);
		model.setNextVisible(true);
		model.setNextEnabled(true);
		model.setBackEnabled(model.getCanGoBack().a(model).booleanValue());
		model.setProgressIndeterminate(false);
		model.getOnEnter().a(model);
		model.getOnBack().a(model);
		getTitlePresenter().show(model.getTitleView(), forward, NoOpActionC.INSTANCE);
		// When advance re-shows the current step, previous is passed as null because it is the
		// same model.
		getContentPresenter().show(model.getContentView(), forward, new StepTransitionAction(previous == model ? null : previous, model));
	}
}
