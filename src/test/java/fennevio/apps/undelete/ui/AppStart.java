package fennevio.apps.undelete.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: start.sh runs it to start the app and print each screen, after each tap that
 * app.taps lists (button labels, or "back" for the back key), comma-separated.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void run() throws Exception {
		Activity activity = WizardScreen.launch();
		System.out.println("== " + activity.getClass().getSimpleName() + "\n" + WizardScreen.describe(activity));
		for (String tap : System.getProperty("app.taps", "").split(",")) {
			if (tap.isEmpty()) {
				continue;
			}
			if (tap.equals("back")) {
				activity.onBackPressed();
				WizardScreen.settle(activity);
			} else {
				WizardScreen.tap(activity, tap);
			}
			Intent started = shadowOf(activity).getNextStartedActivity();
			System.out.println("== after " + tap + (activity.isFinishing() ? " (the app has left)" : "")
					+ (started == null ? "" : " (starts " + started.getComponent().getShortClassName() + " with " + String.join(", ", started.getExtras().keySet()) + ")")
					+ "\n" + WizardScreen.describe(activity));
		}
	}
}
