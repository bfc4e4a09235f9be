/*
 * Checks the wizard's root step when no su can be run: after the first Next the no-root message
 * shows with Back and Try again, and retrying leaves the same message on screen.
 */
package fennevio.apps.undelete.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The root test with no su on the PATH (see pom.xml). */
@RunWith(RobolectricTestRunner.class)
public class WizardNoRootTest {

	@Test
	public void missingSuShowsTheNoRootStepAndTriesAgain() throws Exception {
		Activity activity = WizardScreen.launch();
		WizardScreen.tap(activity, "Next");
		String screen = WizardScreen.describe(activity);
		assertTrue(screen, screen.contains("No root access was found"));
		// The buttons must appear as this adjacent pair, Back directly before Try again, in the
		// order describe walks the view tree.
		assertTrue(screen, screen.contains("[Back]\n[Try again]\n"));

		WizardScreen.tap(activity, "Try again");
		assertTrue(WizardScreen.describe(activity).contains("No root access was found"));
	}
}
