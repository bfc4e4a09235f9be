/*
 * Callback contract for one Dropbox path: start, resulting entry, or error identifier.
 */
package tiny.lib.sync;

public interface DropboxCallback {
	void onStarted(String path);
	void onComplete(String path, com.dropbox.client2.e entry);
	void onError(String path, int resId);
}
