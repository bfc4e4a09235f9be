/*
 * Stateless shared instance used by NoRootStepAction on create; it sets the generic failure title
 * and the no-root-allowed text, and differs from NoRootExistsFailedAction only in the text
 * resource.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@a.c.a.g
final class RootFailedStepAction extends a.c.a.b<WizardModel, a.aj> implements b_2 {
	static final RootFailedStepAction INSTANCE = new RootFailedStepAction();

	public void configure(final WizardModel wizard) {
		wizard.setTitleRes(ResourceIds.wizardFailedTitle);
		wizard.setTextViewRes(ResourceIds.wizardRootFailedNoRootAllowedText);
	}

	@Override
	public final Object a(Object obj) {
		this.configure((WizardModel) obj);
		return a.aj.b;
	}
}
