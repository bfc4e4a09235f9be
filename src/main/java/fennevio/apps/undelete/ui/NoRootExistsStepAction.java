/*
 * Sets up a wizard step that cannot be cancelled, with step index 1; NoRootExistsFailedAction
 * supplies the failure texts on create and NoRootExistsRetryAction the retry label on back.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@a.c.a.g
final class NoRootExistsStepAction extends a.c.a.b<WizardModel, a.aj> implements b_2 {
	static final NoRootExistsStepAction INSTANCE = new NoRootExistsStepAction();

	public void configure(final WizardModel wizard) {
		WizardModel.setCancelableDefault(wizard, false, 1);
		wizard.setStepIndex(1);
		wizard.setOnCreate(NoRootExistsFailedAction.INSTANCE);
		wizard.setOnBack((b_2) NoRootExistsRetryAction.INSTANCE);
	}

	@Override
	public final Object a(Object obj) {
		this.configure((WizardModel) obj);
		return a.aj.b;
	}
}
