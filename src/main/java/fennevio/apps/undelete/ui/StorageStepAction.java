/*
 * Stateless shared instance that DeviceListStepAction installs as the create action; it sets the
 * storage title and the enumeration text, which VolumeEnumTask later replaces with the selection
 * text.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@a.c.a.g
final class StorageStepAction extends a.c.a.b<WizardModel, a.aj> implements b_2 {
	static final StorageStepAction INSTANCE = new StorageStepAction();

	public void configure(final WizardModel wizard) {
		wizard.setTitleRes(ResourceIds.wizardStorageTitle);
		wizard.setTextViewRes(ResourceIds.wizardStorageEnumText);
	}

	@Override
	public final Object a(Object obj) {
		this.configure((WizardModel) obj);
		return a.aj.b;
	}
}
