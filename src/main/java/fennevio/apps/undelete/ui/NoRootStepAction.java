/*
 * Mirrors NoRootExistsStepAction with the same cancel flag and step index 1, but installs
 * RootFailedStepAction on create, giving the no-root-allowed text, and RootFailedRetryAction on
 * back.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@a.c.a.g
final class NoRootStepAction extends a.c.a.b<WizardModel, a.aj> implements b_2 {
	static final NoRootStepAction INSTANCE = new NoRootStepAction();

	public void configure(final WizardModel wizard) {
		WizardModel.setCancelableDefault(wizard, false, 1);
		wizard.setStepIndex(1);
		wizard.setOnCreate(RootFailedStepAction.INSTANCE);
		wizard.setOnBack((b_2) RootFailedRetryAction.INSTANCE);
	}

	@Override
	public final Object a(Object obj) {
		this.configure((WizardModel) obj);
		return a.aj.b;
	}
}
