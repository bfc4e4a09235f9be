package tiny.lib.sync;

import com.google.api.services.drive.model.File;

import java.util.List;

/**
 * Delivers one listing notice on the UI thread: 0 started, 1 the files, 2 an error code.
 */
final class DriveListNotifier implements Runnable {
	DriveListNotifier(DriveCallbacks holder, int kind, int code, List<File> files) {
		this.owner = holder;
		this.kind = kind;
		this.code = code;
		this.files = files;
	}

	final DriveCallbacks owner;
	final int kind;
	final int code;
	final List<File> files;

	@Override
	public final void run() {
		// Any kind other than 0 or 1 is taken as an error. The callback is never null here, since
		// nothing is posted without one.
		if(this.kind == 0) this.owner.callback.onStarted();
		else if(this.kind == 1) this.owner.callback.onComplete(this.files);
		else this.owner.callback.onError(this.code);
	}
}
