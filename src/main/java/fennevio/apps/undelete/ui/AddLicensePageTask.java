/*
 * Adds one prepared licence page to the wizard; openLicense posts it with runOnUiThread, so pages
 * are added on the UI thread.
 */
package fennevio.apps.undelete.ui;

import fennevio.apps.undelete.ui.base.wizard.Wizard;

@a.c.a.g
final class AddLicensePageTask implements Runnable {
	final Wizard wizard;
	final WizardSetupCallback page;

	AddLicensePageTask(Wizard wizard, WizardSetupCallback page) {
		this.wizard = wizard;
		this.page = page;
	}

	@Override
	public final void run() {
		wizard.addStep(page);
	}
}
