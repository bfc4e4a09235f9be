/*
 * Runnable that reports an upload start to the task's listener, with its remote path.
 */
package tiny.lib.sync;

final class DropboxUploadStartNotifier implements Runnable {
	DropboxUploadStartNotifier(DropboxUploadTask task) {
		this.owner = task;
	}

	final DropboxUploadTask owner;

	@Override
	public final void run() {
		this.owner.listener.onStarted(this.owner.remotePath);
	}
}
