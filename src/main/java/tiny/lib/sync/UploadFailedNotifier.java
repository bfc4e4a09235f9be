package tiny.lib.sync;

/**
 * Reports failure under the remote path.
 */
final class UploadFailedNotifier implements Runnable {
	UploadFailedNotifier(DropboxUploadTask task) {
		this.owner = task;
	}

	final DropboxUploadTask owner;

	@Override
	public final void run() {
		this.owner.listener.onFailed(this.owner.remotePath);
	}
}
