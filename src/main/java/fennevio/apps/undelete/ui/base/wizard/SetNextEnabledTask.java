/*
 * Runnable that sets the wizard's Next button enabled state to the flag captured at construction;
 * WizardModel.setNextEnabled queues it through ObjectFactory.runOnUi off the main-thread branch.
 */
package fennevio.apps.undelete.ui.base.wizard;

@a.c.a.g
public final class SetNextEnabledTask implements Runnable {

	@Override
	public final void run() {
		wizard.getWizard().getNextButton().setEnabled(enabled);
	}

	final WizardModel wizard;

	final boolean enabled;

	SetNextEnabledTask(WizardModel wizard, boolean enabled) {
		super();
		this.wizard = wizard;
		this.enabled = enabled;
	}
}
