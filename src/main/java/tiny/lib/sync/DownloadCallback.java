/*
 * Callback contract for a keyed download: start, content stream, or error identifier.
 */
package tiny.lib.sync;

import java.io.InputStream;

public interface DownloadCallback {
	void onStarted(String key);
	void onComplete(String key, InputStream content);
	void onError(String key, int resId);
}
