package tiny.lib.sync;

import com.google.api.services.drive.model.File;

/**
 * Same callbacks as SyncListener, kept as a separate type.
 */
public interface SyncObserver {

    public void onStart(String key);

    /**
     * The code is passed through without bounds checking.
     */
    public void onError(String key, int code);

    public void onComplete(String key, File model);

}
