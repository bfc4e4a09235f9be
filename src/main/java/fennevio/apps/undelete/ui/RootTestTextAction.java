/*
 * Stateless shared instance that RootTestStepAction installs as the create action; it puts the
 * root-test title and body text on the step and holds no state of its own.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@a.c.a.g
final class RootTestTextAction extends a.c.a.b<WizardModel, a.aj> implements b_2 {
	static final RootTestTextAction INSTANCE = new RootTestTextAction();

	public void configure(final WizardModel wizard) {
		wizard.setTitleRes(ResourceIds.wizardRootTestTitle);
		wizard.setTextViewRes(ResourceIds.wizardRootTestText);
	}

	@Override
	public final Object a(Object obj) {
		this.configure((WizardModel) obj);
		return a.aj.b;
	}
}
