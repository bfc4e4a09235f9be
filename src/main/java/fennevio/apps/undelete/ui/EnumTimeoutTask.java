/*
 * Runs on the UI thread after the delay VolumeEnumTask sets; if that task's enumerated object
 * still has field a false, it cancels the storage client and passes step 6 to
 * setStepEnabledDefault.
 */
package fennevio.apps.undelete.ui;

import fennevio.apps.undelete.ui.base.wizard.WizardModel;
import fennevio.apps.undelete.util.FileSystemScanner;

@a.c.a.g
final class EnumTimeoutTask implements Runnable {
	final VolumeEnumTask parent;

	@Override
	public final void run() {
		if (!this.parent.enumerated.a) {
			try {
				FileSystemScanner.holder.getInstance().getStorageClient().cancel();
			} catch (Throwable e) {
				// ignored, the failure step is shown anyway
			}
			WizardModel.setStepEnabledDefault(parent.wizard, 6, false, 2);
		}
	}

	EnumTimeoutTask(final VolumeEnumTask parent) {
		super();
		this.parent = parent;
	}
}
