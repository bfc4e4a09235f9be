package fennevio.apps.undelete.storage.fat;

import android.content.Context;

import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.storage.generic.GenericVolume;

/** A FAT volume: scanned as any device, with the deleted entries of its directories for the fast scan. */
public class FatVolume extends GenericVolume {
    /**
     * Hands the FAT file system to the generic volume unchanged; the deleted entries come from its
     * probe.
     */
    public FatVolume(Context packageContext, FatFileSystem fileSystem, StorageVolume volume) {
        super(packageContext, fileSystem, volume);
    }
}
