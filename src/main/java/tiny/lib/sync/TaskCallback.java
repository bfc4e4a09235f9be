package tiny.lib.sync;

/**
 * Upload callbacks keyed by remote path.
 */
public interface TaskCallback {
	void onCompleted(String path);
	
	void onError(String path, int code);
	
	void onStarted(String path);
}
