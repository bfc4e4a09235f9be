/*
 * Runnable that sets the wizard progress bar's indeterminate mode to the captured flag;
 * WizardModel.setProgressIndeterminate queues it through ObjectFactory.runOnUi when the call is
 * not on the main-thread branch.
 */
package fennevio.apps.undelete.ui.base.wizard;

@a.c.a.g
public final class SetProgressIndeterminateTask implements Runnable {

	@Override
	public final void run() {
		wizard.getWizard().getProgressBar().setIndeterminate(indeterminate);
	}

	final WizardModel wizard;

	final boolean indeterminate;

	SetProgressIndeterminateTask(WizardModel wizard, boolean indeterminate) {
		super();
		this.wizard = wizard;
		this.indeterminate = indeterminate;
	}
}
