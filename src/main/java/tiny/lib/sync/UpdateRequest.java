/*
 * Immutable description of one Drive update: the target file id, new content as a stream or a
 * local file, and an optional description, plus an optional SyncListener. handleMessage case 4
 * reads these fields and reports through the notify methods, which post a Runnable via
 * ObjectFactory.runOnUi only when callback is non-null.
 */
package tiny.lib.sync;

import java.io.File;
import java.io.InputStream;

import tiny.lib.misc.ObjectFactory;

final class UpdateRequest {
	protected UpdateRequest(GDriveManager driveService, File file, InputStream in, String id, String desc, SyncListener client) {
		this.service = driveService;
		this.callback = client;
		this.localFile = file;
		this.fileId = id;
		this.content = in;
		this.description = desc;
	}

	/**
	 * Leaves localFile null, so the handler uploads from the stream.
	 */
	public UpdateRequest(GDriveManager driveService, InputStream in, String id, String desc, SyncListener client) {
		this(driveService, null, in, id, desc, client);
	}

	final GDriveManager service;
	final SyncListener callback;
	final File localFile;
	final String fileId;
	final InputStream content;
	final String description;

	public final void notifyFile(com.google.api.services.drive.model.File f) {
		if(this.callback != null)
			ObjectFactory.runOnUi(new UpdateFileNotifier(this, f));
	}

	public final void notifyError(int resId) {
		if(this.callback != null)
			ObjectFactory.runOnUi(new UpdateErrorNotifier(this, resId));
	}

	public final void notifyStarted() {
		if(this.callback != null)
			ObjectFactory.runOnUi(new UpdateStartNotifier(this));
	}
}
