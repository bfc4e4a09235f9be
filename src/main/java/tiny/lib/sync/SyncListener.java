package tiny.lib.sync;

import com.google.api.services.drive.model.File;

/**
 * Callback for sync progress, keyed by a caller-chosen string.
 */
public interface SyncListener {

    public void onStart(String key);

    /**
     * Progress value range is not checked here.
     */
    public void onProgress(String key, int progress);

    public void onComplete(String key, File model);
}
