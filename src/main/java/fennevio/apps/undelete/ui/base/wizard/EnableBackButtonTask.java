/*
 * Runnable that sets the wizard's back button enabled state to the flag captured at construction;
 * WizardModel.setBackEnabled queues it through ObjectFactory.runOnUi off the main-thread branch.
 */
package fennevio.apps.undelete.ui.base.wizard;

@a.c.a.g
public final class EnableBackButtonTask implements Runnable {

	@Override
	public final void run() {
		wizard.getWizard().getBackButton().setEnabled(enabled);
	}

	final WizardModel wizard;

	final boolean enabled;

	EnableBackButtonTask(WizardModel wizard, boolean enabled) {
		super();
		this.wizard = wizard;
		this.enabled = enabled;
	}
}
