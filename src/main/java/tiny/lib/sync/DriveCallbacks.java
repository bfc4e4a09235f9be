package tiny.lib.sync;

import com.google.api.services.drive.model.File;

import java.util.List;

import tiny.lib.misc.ObjectFactory;

/**
 * One Drive listing job; posts its notices to the UI thread, none when no callback was given.
 * Errors go on as the raw negative codes of GDriveManager.
 */
class DriveCallbacks {
	DriveCallbacks(GDriveManager service, FileListCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	final GDriveManager service;
	final FileListCallback callback;

	public final void notifyError(int code) {
		// With no callback nothing is posted, so the job runs without any notices.
		if(this.callback != null)
			ObjectFactory.runOnUi(new DriveListNotifier(this, 2, code, null));
	}

	public final void notifyStarted() {
		if(this.callback != null)
			ObjectFactory.runOnUi(new DriveListNotifier(this, 0, 0, null));
	}

	public final void notifyFilesLoaded(List<File> files) {
		if(this.callback != null)
			ObjectFactory.runOnUi(new DriveListNotifier(this, 1, 0, select(files)));
	}

	/**
	 * Hook for subclasses; the base passes the list on unchanged.
	 */
	List<File> select(List<File> files) {
		return files;
	}
}
