/*
 * Runnable that reports a finished upload to the task's TaskCallback, with its remote path.
 */
package tiny.lib.sync;

final class UploadCompletedNotifier implements Runnable {
	UploadCompletedNotifier(DropboxUploadTask task) {
		this.owner = task;
	}

	final DropboxUploadTask owner;

	@Override
	public final void run() {
		this.owner.listener.onCompleted(this.owner.remotePath);
	}
}
