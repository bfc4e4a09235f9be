/*
 * Runnable that forwards a captured step index and enabled flag to Wizard.setStepEnabled;
 * WizardModel.setStepEnabled queues it off the main-thread branch, so both values are fixed when
 * the task is created.
 */
package fennevio.apps.undelete.ui.base.wizard;

@a.c.a.g
public final class SetStepEnabledTask implements Runnable {

	@Override
	public final void run() {
		wizard.getWizard().setStepEnabled(index, enabled);
	}

	final WizardModel wizard;

	final int index;

	final boolean enabled;

	SetStepEnabledTask(WizardModel wizard, int index, boolean enabled) {
		super();
		this.wizard = wizard;
		this.index = index;
		this.enabled = enabled;
	}
}
