package fennevio.apps.undelete.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: start.sh runs it to start the app and print each screen, after each tap that
 * app.taps lists (button labels, list rows, or "back" for the back key), comma-separated. An
 * activity that a tap starts is opened and shown in turn; when it finishes, the one below shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void run() throws Exception {
		// The top of the stack is the activity on screen.
		Deque<Activity> shown = new ArrayDeque<>();
		shown.push(WizardScreen.launch());
		System.out.println("== " + shown.peek().getClass().getSimpleName() + "\n" + WizardScreen.describe(shown.peek()));
		// An unset property gives one empty entry, which is skipped below.
		for (String tap : System.getProperty("app.taps", "").split(",")) {
			if (tap.isEmpty()) {
				continue;
			}
			Activity activity = shown.peek();
			if (tap.equals("back")) {
				activity.onBackPressed();
				WizardScreen.settle(activity);
			} else {
				WizardScreen.tap(activity, tap);
			}
			String note = "";
			// Reading the started intent uses it up, so each start is followed once; intents
			// without a component are not followed.
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null && started.getComponent() != null) {
				note = " (starts " + started.getComponent().getShortClassName() + ")";
				// The new activity gets the same intent, with its extras.
				shown.push(Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get());
				WizardScreen.settle(shown.peek());
			} else if (activity.isFinishing()) {
				shown.pop();
				note = shown.isEmpty() ? " (the app has left)" : " (back to " + shown.peek().getClass().getSimpleName() + ")";
			}
			System.out.println("== after " + tap + note + (shown.isEmpty() ? "" : "\n" + WizardScreen.describe(shown.peek())));
			// Once the last activity has finished, the remaining taps are ignored.
			if (shown.isEmpty()) {
				return;
			}
		}
	}
}
