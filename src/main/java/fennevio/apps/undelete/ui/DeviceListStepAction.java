/*
 * Configures the device-list wizard step: it installs the wizard_device_list layout, uses the
 * shared StorageStepAction on create and attaches a new StorageEnumAction on entry, passing itself
 * so later tasks can reach the activity.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import fennevio.apps.undelete.LayoutIds;
import fennevio.apps.undelete.ui.base.wizard.WizardModel;

@a.c.a.g
final class DeviceListStepAction extends a.c.a.b<WizardModel, a.aj> implements b_2 {
	final WizardActivity activity;

	public void configure(final WizardModel wizard) {
		wizard.setCustomViewLayout(LayoutIds.wizard_device_list);
		wizard.setOnCreate(StorageStepAction.INSTANCE);
		wizard.setOnEnter(new StorageEnumAction(this));
	}

	@Override
	public final Object a(Object obj) {
		this.configure((WizardModel) obj);
		return a.aj.b;
	}

	DeviceListStepAction(final WizardActivity activity) {
		super();

		this.activity = activity;
	}
}
