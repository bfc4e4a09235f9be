/*
 * Installed and run at once by VolumeItemClickListener after the placeholder is expanded, it
 * relabels the back button and sets a ClearVolumesStep holding this action as the back-enabled
 * predicate.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@a.c.a.g
final class VolumeBackStepAction extends a.c.a.b<WizardModel, a.aj> implements b_2 {
	final VolumeItemClickListener parent;

	public void configure(final WizardModel wizard) {
		wizard.setBackText(ResourceIds.wizardBack);
		wizard.setBackEnabledPredicate(new ClearVolumesStep(this));
	}

	VolumeBackStepAction(final VolumeItemClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final Object a(Object obj) {
		this.configure((WizardModel) obj);
		return a.aj.b;
	}
}
