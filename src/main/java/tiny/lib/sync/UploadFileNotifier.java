/*
 * Runnable that hands the created Drive file to the request's SyncObserver onComplete, keyed by
 * the request's title.
 */
package tiny.lib.sync;

import com.google.api.services.drive.model.File;

final class UploadFileNotifier implements Runnable {
	UploadFileNotifier(UploadRequest holder, File file) {
		this.owner = holder;
		this.file = file;
	}

	final UploadRequest owner;
	final File file;

	@Override
	public final void run() {
		this.owner.callback.onComplete(owner.title, this.file);
	}
}
