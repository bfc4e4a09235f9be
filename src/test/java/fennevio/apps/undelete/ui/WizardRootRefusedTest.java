/*
 * Checks the root step when su refuses: after Next the refused message shows with Back and Try
 * again, the config keeps no root request, retrying stays on the same step, and Back returns to
 * the welcome step.
 */
package fennevio.apps.undelete.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import fennevio.apps.undelete.util.UndeleteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The root test when su refuses (run with SU_STANDIN=refuse, see pom.xml). */
@RunWith(RobolectricTestRunner.class)
public class WizardRootRefusedTest {

	@Test
	public void refusedRootShowsTheRefusedStepAndTriesAgain() throws Exception {
		Activity activity = WizardScreen.launch();
		WizardScreen.tap(activity, "Next");
		String screen = WizardScreen.describe(activity);
		assertTrue(screen, screen.contains("Root access was refused."));
		assertTrue(screen, screen.contains("[Back]\n[Try again]\n"));
		// A refusal must leave the config's root-requested flag unset.
		assertFalse(UndeleteConfig.instance.isRootRequested());

		WizardScreen.tap(activity, "Try again");
		assertTrue(WizardScreen.describe(activity).contains("Root access was refused."));
		WizardScreen.tap(activity, "Back");
		assertTrue(WizardScreen.describe(activity).contains("Welcome\n"));
	}
}
