package tiny.lib.sync;

/**
 * Upload progress callbacks keyed by remote path.
 */
public interface TaskCallback {
	void onCompleted(String path);
	
	void onProgress(String path, int percent);
	
	void onFailed(String path);
}
