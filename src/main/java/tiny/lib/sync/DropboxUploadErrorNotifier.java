package tiny.lib.sync;

/**
 * Captures the error code at posting time, so later notifications cannot overwrite it.
 */
final class DropboxUploadErrorNotifier implements Runnable {
	DropboxUploadErrorNotifier(DropboxUploadTask task, int code) {
		this.owner = task;
		this.code = code;
	}

	final DropboxUploadTask owner;

	final int code;

	@Override
	public final void run() {
		// Keyed by the remote path, like the start notice of the same upload.
		this.owner.listener.onError(this.owner.remotePath,
				this.code);
	}
}
