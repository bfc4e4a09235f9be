/*
 * Carries the state of one upload: source stream, byte length, remote path, the
 * com.dropbox.client2.j value and a progress counter, plus an optional TaskCallback. Each notify
 * method posts a Runnable through ObjectFactory.runOnUi and skips it when listener is null, and
 * each Runnable reads the task's fields when it runs.
 */
package tiny.lib.sync;

import java.io.InputStream;

import tiny.lib.misc.ObjectFactory;

final class DropboxUploadTask {

	public DropboxUploadTask(DropboxManager api, InputStream localFile,
			long length, String remotePath, TaskCallback callback,
			com.dropbox.client2.j overwrite) {
		this.api = api;
		this.progress = 0;
		this.content = localFile;
		this.length = length;
		this.remotePath = remotePath;
		this.listener = callback;
		this.metadata = overwrite;
	}

	public final void notifyStarted() {
		if(this.listener != null)
			ObjectFactory.runOnUi(new DropboxUploadStartNotifier(this));
	}

	/**
	 * The code is passed on as is; no range check is made here.
	 */
	public final void notifyError(int code) {
		if(this.listener != null)
			ObjectFactory.runOnUi(new DropboxUploadErrorNotifier(this, code));
	}

	public final void notifyCompleted() {
		if(this.listener != null)
			ObjectFactory.runOnUi(new UploadCompletedNotifier(this));
	}

	final DropboxManager api;
	/**
	 * Set to zero by the constructor; no method in this class changes it.
	 */
	int progress;

	InputStream content;
	long length;
	String remotePath;
	com.dropbox.client2.j metadata;

	TaskCallback listener;
}
