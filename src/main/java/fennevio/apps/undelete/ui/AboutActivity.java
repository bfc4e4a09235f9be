package fennevio.apps.undelete.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import fennevio.apps.undelete.LayoutIds;
import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ViewIds;
import fennevio.apps.undelete.ui.base.wizard.Wizard;

/**
 * The About screen, a wizard: 0 the about page, 1 the app licence and privacy page, 2 the
 * third-party licence list, then one page per licence, added as the list is read.
 */
@a.c.a.e
public final class AboutActivity extends AppCompatActivity {
	private Wizard wizard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.wizard_activity);
		wizard = findViewById(ViewIds.wizard);
		// The about page's buttons lead to the other pages instead of the loading state's hidden Next.
		wizard.addStep(new WizardSetupCallback(this, new AboutHtmlFormatter(this), "about.html", getString(ResourceIds.about_title), false))
				.setOnBack(LinkifyTextStep.INSTANCE);
		// Step order matters: licence pages are reached as step 3 plus their list position.
		wizard.addStep(new WizardSetupCallback(this, new PrivacyHtmlFormatter(this), "privacy.html", getString(ResourceIds.license_title), false));
		wizard.addStep(new LicenseListStep(this));
		wizard.start(0);
	}

	@Override
	public void onBackPressed() {
		// Back steps through the wizard pages; the screen closes only from the first page.
		if (wizard.getCurrentStep() > 0) {
			wizard.back();
		} else {
			super.onBackPressed();
		}
	}

	// Applies the defaults when bit 2 (keep: false) or bit 3 (formatter: plain text) of the mask is set.
	public static void openLicense(AboutActivity activity, String title, String assetPath, boolean keep, a.f formatter, int mask) {
		// Mask bits other than 4 and 8 are ignored.
		activity.openLicense(title, assetPath, (mask & 4) != 0 ? false : keep, (mask & 8) != 0 ? IdentityStringMapper.INSTANCE : formatter);
	}

	/**
	 * Adds a text page showing the asset; from another thread it is added on the UI thread, in call
	 * order.
	 */
	public final void openLicense(String title, String assetPath, boolean keep, a.f formatter) {
		// runOnUiThread runs the task at once on the UI thread and posts it otherwise, so pages
		// keep call order.
		runOnUiThread(new AddLicensePageTask(wizard, new WizardSetupCallback(this, formatter, assetPath, title, keep)));
	}
}
