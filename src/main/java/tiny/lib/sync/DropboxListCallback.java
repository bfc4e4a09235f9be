/*
 * Callback contract for a listing: start, list of entries, or error identifier.
 */
package tiny.lib.sync;

import java.util.List;

public interface DropboxListCallback {
	void onStarted();
	void onComplete(List<com.dropbox.client2.f> entries);
	void onError(int resId);
}
