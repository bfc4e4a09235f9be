/*
 * Configures a loading step: it sets slide-from-bottom and slide-to-top animations, takes the
 * title from the owner's subtitle field and shows the loading string. The subtitle is read each
 * time configure runs, not when the action is built.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import fennevio.apps.undelete.AnimIds;
import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@a.c.a.g
final class LoadingStepAction extends a.c.a.b<WizardModel, a.aj> implements b_2 {
	final WizardSetupCallback owner;

	public void configure(final WizardModel wizard) {
		wizard.setAnimations(AnimIds.slide_from_bottom, AnimIds.slide_to_top);
		wizard.setTitleText(this.owner.subtitle);
		wizard.setTextViewRes(ResourceIds.loading);
	}

	LoadingStepAction(final WizardSetupCallback owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final Object a(Object obj) {
		this.configure((WizardModel) obj);
		return a.aj.b;
	}
}
