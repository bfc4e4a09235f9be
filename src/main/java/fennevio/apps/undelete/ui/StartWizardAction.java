/*
 * Installs only the shared WelcomeStepAction as the create action, which fills the step with the
 * welcome title and text.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@a.c.a.g
final class StartWizardAction extends a.c.a.b<WizardModel, a.aj> implements b_2 {
	static final StartWizardAction INSTANCE = new StartWizardAction();

	public void configure(final WizardModel wizard) {
		wizard.setOnCreate(WelcomeStepAction.INSTANCE);
	}

	@Override
	public final Object a(Object obj) {
		this.configure((WizardModel) obj);
		return a.aj.b;
	}
}
