/*
 * Volume for a block device that has no file-system-specific support. Preparing it does nothing,
 * and verifying it only checks that the device reports ready.
 */
package fennevio.apps.undelete.storage.generic;

import android.content.Context;

import fennevio.apps.undelete.R;
import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.storage.FileSystemCallback;
import fennevio.apps.undelete.storage.base.BaseVolume;
import fennevio.apps.undelete.storage.base.BlockDevice;

public class GenericVolume extends BaseVolume {
    public GenericVolume(Context packageContext, BlockDevice fileSystem, StorageVolume volume) {
        super(packageContext, fileSystem, volume);
    }

    @Override
    public void prepare(FileSystemCallback callback) {}

    @Override
    protected boolean verify(FileSystemCallback callback) {
        // On failure it reports error code 1 with the localized read-failure message through the
        // callback, and verification returns false.
        if (!fileSystem.isReady()) {
            callback.onError(1, getContext().getString(R.string.message_fs_failed_read));
            return false;
        } else {
            return true;
        }
    }
}
