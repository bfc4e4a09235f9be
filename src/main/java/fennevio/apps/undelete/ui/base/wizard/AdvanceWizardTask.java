/*
 * Runnable that calls advance() on the model's Wizard; WizardModel.advance() hands it to
 * ObjectFactory.runOnUi when not on the main-thread branch.
 */
package fennevio.apps.undelete.ui.base.wizard;

@a.c.a.g
public final class AdvanceWizardTask implements Runnable {

	@Override
	public final void run() {
		wizard.getWizard().advance();
	}

	final WizardModel wizard;

	AdvanceWizardTask(WizardModel wizard) {
		super();
		this.wizard = wizard;
	}
}
