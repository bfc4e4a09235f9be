/*
 * Immutable description of one Drive insert: a title, an optional parent folder id, and content as
 * a stream or a local file, plus an optional SyncObserver. handleMessage cases 2 and 5 read it.
 * Each notify method posts a Runnable through ObjectFactory.runOnUi only when callback is
 * non-null, and callback is final, so that check still holds when the Runnable runs.
 */
package tiny.lib.sync;

import java.io.File;
import java.io.InputStream;

import tiny.lib.misc.ObjectFactory;

final class UploadRequest {
	protected UploadRequest(GDriveManager driveService, File file, InputStream in, String title, String parentId, SyncObserver client) {
		this.service = driveService;
		this.callback = client;
		this.localFile = file;
		this.title = title;
		this.content = in;
		this.parentId = parentId;
	}

	/**
	 * Used by createFolder: content and localFile both stay null, since case 5 sends only
	 * metadata.
	 */
	public UploadRequest(GDriveManager driveService, String title, String parentId, SyncObserver client) {
		this(driveService, null, null, title, parentId, client);
	}

	/**
	 * Stream upload: localFile stays null, so case 2 takes its InputStreamContent branch.
	 */
	public UploadRequest(GDriveManager driveService, InputStream in, String title, String parentId, SyncObserver client) {
		this(driveService, null, in, title, parentId, client);
	}
	
	final GDriveManager service;
	final SyncObserver callback;
	final File localFile;
	final String title;
	final InputStream content;
	final String parentId;

	public final void notifyFile(com.google.api.services.drive.model.File f) {
		if(this.callback != null)
			ObjectFactory.runOnUi(new UploadFileNotifier(this, f));
	}

	public final void notifyError(int resId) {
		if(this.callback != null)
			ObjectFactory.runOnUi(new UploadErrorNotifier(this, resId));
	}

	public final void notifyStarted() {
		if(this.callback != null)
			ObjectFactory.runOnUi(new UploadStartNotifier(this));
	}
}
