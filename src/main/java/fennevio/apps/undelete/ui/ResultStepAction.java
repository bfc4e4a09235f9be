/*
 * Sets the wizard's step index to 5 and installs the shared SuccessStepAction, so creating the
 * step fills in the success title and text.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@a.c.a.g
final class ResultStepAction extends a.c.a.b<WizardModel, a.aj> implements b_2 {
	static final ResultStepAction INSTANCE = new ResultStepAction();

	public void configure(final WizardModel wizard) {
		wizard.setStepIndex(5);
		wizard.setOnCreate(SuccessStepAction.INSTANCE);
	}

	@Override
	public final Object a(Object obj) {
		this.configure((WizardModel) obj);
		return a.aj.b;
	}
}
