/*
 * Launches the wizard through WizardScreen and checks the welcome step, the root test reached by
 * Next, and the confirmation asked before leaving.
 */
package fennevio.apps.undelete.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import fennevio.apps.undelete.util.UndeleteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start and the root test with a su that grants root (stubs/bin/su on the PATH). */
@RunWith(RobolectricTestRunner.class)
public class WizardActivityTest {

	@Test
	public void startsIntoTheWelcomeStep() throws Exception {
		Activity activity = WizardScreen.launch();
		assertTrue(activity instanceof WizardActivity);
		String screen = WizardScreen.describe(activity);
		assertTrue(screen, screen.contains("Welcome\n"));
		assertTrue(screen, screen.contains("[Exit]\n[Next]\n"));
	}

	@Test
	public void nextTestsRootThenBackSkipsTheTest() throws Exception {
		Activity activity = WizardScreen.launch();
		WizardScreen.tap(activity, "Next");
		String screen = WizardScreen.describe(activity);
		assertTrue(screen, screen.contains("Root access granted\n"));
		assertTrue(screen, screen.contains("[Back]\n"));
		// Running the root test records that root was requested.
		assertTrue(UndeleteConfig.instance.isRootRequested());

		// The test step is kept out of the history, and Next now goes past it.
		WizardScreen.tap(activity, "Back");
		assertTrue(WizardScreen.describe(activity).contains("Welcome\n"));
		WizardScreen.tap(activity, "Next");
		assertTrue(WizardScreen.describe(activity).contains("Root access granted\n"));
	}

	@Test
	public void leavingAsksToConfirm() throws Exception {
		Activity activity = WizardScreen.launch();
		// Back on the first step opens a confirmation instead of finishing.
		activity.onBackPressed();
		WizardScreen.settle(activity);
		assertEquals("Exit\nDo you want to leave the app?\n[No]\n[Exit]\n", WizardScreen.describe(activity));
		WizardScreen.tap(activity, "No");
		assertFalse(activity.isFinishing());
		// The first Exit is the welcome step's button, which opens the confirmation again; the
		// second is the dialog's Exit, which finishes the activity.
		WizardScreen.tap(activity, "Exit");
		WizardScreen.tap(activity, "Exit");
		assertTrue(activity.isFinishing());
	}
}
