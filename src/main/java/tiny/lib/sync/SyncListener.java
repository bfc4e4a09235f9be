package tiny.lib.sync;

import com.google.api.services.drive.model.File;

/**
 * Callback for sync events, keyed by a caller-chosen string.
 */
public interface SyncListener {

    public void onStart(String key);

    /**
     * The code's range is not checked here.
     */
    public void onError(String key, int code);

    public void onComplete(String key, File model);
}
