/*
 * Runnable that hands the updated Drive file to the request's SyncListener onComplete, keyed by
 * the request's file id.
 */
package tiny.lib.sync;

import com.google.api.services.drive.model.File;

final class UpdateFileNotifier implements Runnable {
	UpdateFileNotifier(UpdateRequest holder, File file) {
		this.owner = holder;
		this.file = file;
	}

	final UpdateRequest owner;
	final File file;

	@Override
	public final void run() {
		this.owner.callback.onComplete(owner.fileId, this.file);
	}
}
