/*
 * Entry action of the device-list step: it disables next, back and cancel, calls
 * setProgressIndeterminateDefault and starts a VolumeEnumTask on the default AsyncExecutor.
 */
package fennevio.apps.undelete.ui;

import a.b_2;
import a.e_2;

import fennevio.apps.undelete.ui.base.wizard.WizardModel;

import tiny.lib.kotlin.android.async.AsyncExecutor;

@a.c.a.g
final class StorageEnumAction extends a.c.a.b<WizardModel, a.aj> implements b_2 {
	final DeviceListStepAction parent;

	public void configure(final WizardModel wizard) {
		wizard.setNextEnabled(false);
		wizard.setBackEnabled(false);
		WizardModel.setCancelableDefault(wizard, false, 1);
		WizardModel.setProgressIndeterminateDefault(wizard, false, 1);
		// Two new objects with field a set false are passed by reference to VolumeEnumTask, and
		// enumerated is later read by EnumTimeoutTask; new ones on each entry keep one run's state
		// out of another's.
		final a.c.a.i rootUnavailable = new a.c.a.i();
		rootUnavailable.a = false;
		final a.c.a.i enumerated = new a.c.a.i();
		enumerated.a = false;
		AsyncExecutor.Companion.getDefault().execute((e_2) new VolumeEnumTask(this, wizard, rootUnavailable, enumerated));
	}

	@Override
	public final Object a(Object obj) {
		this.configure((WizardModel) obj);
		return a.aj.b;
	}

	StorageEnumAction(final DeviceListStepAction parent) {
		super();

		this.parent = parent;
	}
}
