package tiny.lib.sync;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.ProgressListener;
import com.dropbox.client2.j;

import java.io.IOException;
import java.io.InputStream;

import tiny.lib.misc.ObjectFactory;
import tiny.lib.misc.blob.ExExecutor;

/**
 * The Dropbox client; uploads run one at a time on the "Dropbox" thread and report to the
 * TaskCallback on the UI thread.
 */
public final class DropboxManager {

	DropboxManager(byte b) {
	}

	public static final int UNKNOWN_ERROR_CODE = SyncResourceIds.errDropboxUnknownException;

	private DropboxAPI api;

	public static DropboxManager getInstance() {
		return ApiHolder.api;
	}

	/**
	 * Synchronized because the caller's thread and the "Dropbox" thread both reach the one lazily
	 * made client.
	 */
	private synchronized DropboxAPI api() {
		if(this.api == null) this.api = new DropboxAPI(ObjectFactory.getContext());
		return this.api;
	}

	/**
	 * Overwrites the file at remotePath with length bytes of the stream.
	 */
	public void uploadFile(InputStream in, long length, String remotePath, TaskCallback cb, ProgressListener pl) {
		// The request is built on the caller's thread. It is run later on the "Dropbox" thread,
		// one task after another.
		final j request = api().putFileOverwriteRequest(remotePath, in, length, pl);

		ExExecutor.obtainLooperHandler("Dropbox", null).post(
				new DropboxUploadRunner(new DropboxUploadTask(this, in, length, remotePath, cb, request)));
	}

	final void runUpload(DropboxUploadTask task) {
		// The start notice always comes first, and then exactly one of completed or error.
		task.notifyStarted();

		if(!api().isLinked()) {
			// An unlinked account is reported as an error without trying the upload.
			task.notifyError(SyncResourceIds.errDropboxNoAuth);
			return;
		}

		try {
			task.metadata.upload();
			task.notifyCompleted();
		} catch(IOException e) {
			task.notifyError(SyncResourceIds.errDropboxIoException);
		} catch(RuntimeException e) {
			// Other runtime failures map to the unknown code. Errors that are not exceptions are
			// not caught.
			task.notifyError(UNKNOWN_ERROR_CODE);
		}
	}
}
