package tiny.lib.sync;

/**
 * Runs one upload on the Dropbox thread.
 */
final class DropboxUploadRunner implements Runnable {
	DropboxUploadRunner(DropboxUploadTask task) {
		this.task = task;
	}

	final DropboxUploadTask task;

	@Override
	public final void run() {
		// task.api is the DropboxManager that posted the task.
		this.task.api.runUpload(this.task);
	}
}
