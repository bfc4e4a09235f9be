/*
 * Sets the app's version, opens the About screen and walks through it: the about page, the app
 * licence page and back, then the third-party list, one entry of it and back. Screens are checked
 * through WizardScreen.describe and page text through pageText. Each step that loads content waits
 * in settleLoaded before anything is read.
 */
package fennevio.apps.undelete.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import fennevio.apps.undelete.ViewIds;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The About screen: about page, app licence and privacy, the licence list and one licence. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void showsAboutPrivacyLicencesAndOneLicence() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Set on the shadowed package info before the activity is built, so the page shows them as
		// Version 1.2 (12).
		PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
		info.versionName = "1.2";
		info.versionCode = 12;
		Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
		settleLoaded(activity);
		String screen = WizardScreen.describe(activity);
		assertTrue(screen, screen.startsWith("About\n"));
		assertTrue(screen, screen.contains("[Third-party licences]\n[App licence]\n"));
		String page = pageText(activity);
		assertTrue(page, page.contains("Undeleter\n\nVersion 1.2 (12)"));
		assertTrue(page, page.contains("© Fennevio"));
		assertFalse(page, page.contains("%"));
		// Taken from the resource, so the check follows whatever URL it holds.
		String privacy = context.getString(fennevio.apps.undelete.R.string.license_privacy_url);
		assertTrue(page, page.contains("also published at " + privacy));

		WizardScreen.tap(activity, "App licence");
		settleLoaded(activity);
		assertTrue(WizardScreen.describe(activity).startsWith("Licence and privacy\n"));
		page = pageText(activity);
		assertTrue(page, page.contains("Undeleter is licensed to you by Fennevio"));
		assertTrue(page, page.contains("This policy is published at " + privacy));
		WizardScreen.tap(activity, "Back");
		WizardScreen.tap(activity, "Third-party licences");
		settleLoaded(activity);
		screen = WizardScreen.describe(activity);
		assertTrue(screen, screen.startsWith("Third-party licences\n"));
		assertTrue(screen, screen.contains("Android Support Library\nApache HttpCore\nFreeImage\n"));

		ListView list = (ListView) activity.findViewById(ViewIds.licenseList);
		// Exactly 8 entries; adding or removing a licence changes this count.
		assertEquals(8, list.getAdapter().getCount());
		// The row is looked up by name, so its index may change; the position serves as both the
		// position and the id of the click.
		int guava = ((LicenseListAdapter) list.getAdapter()).getPosition("Guava");
		list.performItemClick(null, guava, guava);
		settleLoaded(activity);
		assertTrue(WizardScreen.describe(activity).startsWith("Guava\n"));
		page = pageText(activity);
		assertTrue(page, page.contains("This app uses Guava under the Apache License, Version 2.0."));
		WizardScreen.tap(activity, "Back");
		assertTrue(WizardScreen.describe(activity).contains("FreeImage\n"));
	}

	/**
	 * Settles until no "Loading…" shows, up to a minute: the pages and the list are read on the
	 * app's background pool, which WizardScreen.settle does not wait for.
	 */
	private static void settleLoaded(Activity activity) throws InterruptedException {
		// Each round runs due main-looper tasks over 100 ms of its clock and sleeps 100 ms of real
		// time for the pool; 600 rounds make the one-minute cap.
		for (int i = 0; i < 600 && WizardScreen.describe(activity).contains("Loading…"); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
		// A last settle runs whatever the finished load posted.
		WizardScreen.settle(activity);
	}

	/**
	 * The text the shown page was given. Robolectric's ViewAnimator shadow keeps its own shown
	 * child, so TextSwitcher.setText may fill the hidden child: both children are read.
	 */
	private static String pageText(Activity activity) {
		ViewGroup pages = (ViewGroup) activity.findViewById(ViewIds.contentPresenter);
		for (int i = 0; i < pages.getChildCount(); i++) {
			View page = pages.getChildAt(i);
			if (page.getVisibility() == View.VISIBLE) {
				ViewGroup text = (ViewGroup) page.findViewById(ViewIds.wizardPageText);
				// The two texts are joined with a bar, so each asserted phrase must lie within one
				// of them.
				return ((TextView) text.getChildAt(0)).getText() + "|" + ((TextView) text.getChildAt(1)).getText();
			}
		}
		// Reached when no child of the presenter is visible.
		throw new AssertionError("no page shown");
	}
}
