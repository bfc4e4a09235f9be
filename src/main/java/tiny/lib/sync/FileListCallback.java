/*
 * Callback contract for a Drive file listing: start, file list, or error identifier.
 */
package tiny.lib.sync;

import java.util.List;

public interface FileListCallback {
	void onStarted();
	void onComplete(List<com.google.api.services.drive.model.File> files);
	void onError(int resId);
}
