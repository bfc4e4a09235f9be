package fennevio.apps.undelete.ui.base;

import fennevio.apps.undelete.storage.StorageVolume;

/**
 * A screen that asks where restored files go.
 */
public interface RestoreTargetChooser {
    /**
     * restore receives the chosen folder path, and only one off the volume.
     */
    void chooseRestoreTarget(StorageVolume volume, a.f<? super String, ? extends a.aj> restore);
}
