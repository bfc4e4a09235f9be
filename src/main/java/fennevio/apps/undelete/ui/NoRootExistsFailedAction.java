/*
 * Stateless shared instance that NoRootExistsStepAction installs as the create action; it fills
 * the step with the generic failure title and the no-root-exists text.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@a.c.a.g
final class NoRootExistsFailedAction extends a.c.a.b<WizardModel, a.aj> implements b_2 {
	static final NoRootExistsFailedAction INSTANCE = new NoRootExistsFailedAction();

	public void configure(final WizardModel wizard) {
		wizard.setTitleRes(ResourceIds.wizardFailedTitle);
		wizard.setTextViewRes(ResourceIds.wizardRootFailedNoRootExistsText);
	}

	@Override
	public final Object a(Object obj) {
		this.configure((WizardModel) obj);
		return a.aj.b;
	}
}
