/*
 * Stateless shared instance that ResultStepAction installs as the create action; it fills the step
 * with the success title and the root-success text and keeps no state.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@a.c.a.g
final class SuccessStepAction extends a.c.a.b<WizardModel, a.aj> implements b_2 {
	static final SuccessStepAction INSTANCE = new SuccessStepAction();

	public void configure(final WizardModel wizard) {
		wizard.setTitleRes(ResourceIds.wizardSuccessTitle);
		wizard.setTextViewRes(ResourceIds.wizardRootSuccessText);
	}

	@Override
	public final Object a(Object obj) {
		this.configure((WizardModel) obj);
		return a.aj.b;
	}
}
