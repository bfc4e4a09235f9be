/*
 * Stateless shared instance that StartWizardAction installs as the create action; it sets the
 * welcome title and welcome body text on the step and nothing else.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@a.c.a.g
final class WelcomeStepAction extends a.c.a.b<WizardModel, a.aj> implements b_2 {
	static final WelcomeStepAction INSTANCE = new WelcomeStepAction();

	public void configure(final WizardModel wizard) {
		wizard.setTitleRes(ResourceIds.wizardWelcomeTitle);
		wizard.setTextViewRes(ResourceIds.wizardWelcomeText);
	}

	@Override
	public final Object a(Object obj) {
		this.configure((WizardModel) obj);
		return a.aj.b;
	}
}
