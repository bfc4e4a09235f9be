package fennevio.apps.undelete.storage.ext;

import android.content.Context;

import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.storage.generic.GenericVolume;

/** An ext volume: scanned as any device, with its deleted inodes for the fast scan. */
public class ExtVolume extends GenericVolume {
    /**
     * Hands the ext file system to the generic volume unchanged; nothing ext-specific is added
     * here.
     */
    public ExtVolume(Context packageContext, ExtFileSystem fileSystem, StorageVolume volume) {
        super(packageContext, fileSystem, volume);
    }
}
