package fennevio.apps.undelete.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewGroup;

/** Drives the app as a person does: starts its launcher, reads the screen, taps by label. */
final class WizardScreen {
	private WizardScreen() {
	}

	/** Starts the activity that the manifest names as the launcher. */
	static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
		// Takes the first launcher the manifest resolves; with none, get(0) throws.
		String name = found.get(0).activityInfo.name;
		main.setClassName(context, name);
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
		settle(activity);
		return activity;
	}

	/** The shown dialog, or else the activity's window: each visible text, buttons in brackets. */
	static String describe(Activity activity) {
		// The latest dialog may already be dismissed, hence the isShowing check that falls back to
		// the window.
		Dialog dialog = ShadowDialog.getLatestDialog();
		StringBuilder out = new StringBuilder();
		View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
		describe(root, out);
		return out.toString();
	}

	private static void describe(View view, StringBuilder out) {
		// An invisible view hides its whole subtree, so nothing under it is read.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Button is a TextView, so it is checked first to get its brackets and the disabled mark.
		if (view instanceof Button) {
			out.append('[').append(((Button) view).getText()).append(view.isEnabled() ? "" : " (disabled)").append("]\n");
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				describe(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/**
	 * Taps the visible, enabled button with this label, in a dialog first, or else the list row
	 * whose first text is the label.
	 */
	static void tap(Activity activity, String label) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
		View view = find(root, label);
		if (view == null) {
			throw new AssertionError("no button " + label + " on\n" + describe(activity));
		}
		if (view instanceof Button) {
			view.performClick();
		} else {
			// performItemClick runs the list's item click listener with the row's position and id.
			AdapterView<?> list = (AdapterView<?>) view.getParent();
			int position = list.getPositionForView(view);
			list.performItemClick(view, position, list.getItemIdAtPosition(position));
		}
		settle(activity);
	}

	private static View find(View view, String label) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// Disabled buttons never match, so tapping one fails with the screen in the message.
		if (view instanceof Button && ((Button) view).getText().toString().equals(label) && view.isEnabled()) {
			return view;
		}
		// A list row matches when it is a direct child of an AdapterView and its first child's
		// text is the label.
		if (view.getParent() instanceof AdapterView && view instanceof ViewGroup && ((ViewGroup) view).getChildAt(0) instanceof TextView
				&& ((TextView) ((ViewGroup) view).getChildAt(0)).getText().toString().equals(label)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Lets background work and delayed posts run, up to 100 s of the app's time, until the screen
	 * stays the same with nothing left scheduled.
	 */
	static void settle(Activity activity) {
		ShadowLooper looper = Shadow.extract(Looper.getMainLooper());
		String last = null;
		int same = 0;
		// Ends after 50 idle rounds in a row with an unchanged screen and nothing scheduled. It
		// gives up after 1000 rounds of 100 ms, that is 100 s of looper time.
		for (int i = 0; i < 1000 && same < 50; i++) {
			looper.idleFor(Duration.ofMillis(100));
			try {
				// Real time passes so that background threads can post their results to the
				// looper.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			String now = describe(activity);
			boolean pending = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0;
			// Any change of screen or pending task starts the count of quiet rounds over.
			same = now.equals(last) && !pending ? same + 1 : 0;
			last = now;
		}
	}

	/**
	 * Lets Android's own ViewAnimator run (robolectric.properties names it): Robolectric's shadow
	 * keeps the shown child apart from the real one, so a TextSwitcher's second setText filled
	 * the child on show and then showed the other, empty one.
	 */
	@Implements(ViewAnimator.class)
	public static class RealViewAnimator extends ShadowViewGroup {
	}
}
