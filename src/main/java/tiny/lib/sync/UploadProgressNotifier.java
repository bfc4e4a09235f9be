package tiny.lib.sync;

/**
 * Captures the percent at posting time, so later notifications cannot overwrite it.
 */
final class UploadProgressNotifier implements Runnable {
	UploadProgressNotifier(DropboxUploadTask task, int percentComplete) {
		this.owner = task;
		this.progress = percentComplete;
	}

	final DropboxUploadTask owner;

	final int progress;

	@Override
	public final void run() {
		this.owner.listener.onProgress(this.owner.remotePath,
				this.progress);
	}
}
