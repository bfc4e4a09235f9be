/*
 * Service-side implementation of the storage interface, created by the host on each bind and
 * reached through the stub's transaction dispatch. Volume listing reads the kernel mount table and
 * keeps only entries whose device the native check accepts as a block device. Opening a volume
 * tries the ext or FAT driver according to the volume's type, and drops to the generic block
 * reader when that driver cannot open it. Shutdown ends the whole service process, not just this
 * binder.
 */
package fennevio.apps.undelete.storage.svc;

import fennevio.apps.undelete.R;
import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.storage.ext.ExtFileSystem;
import fennevio.apps.undelete.storage.ext.ExtVolume;
import fennevio.apps.undelete.storage.fat.FatFileSystem;
import fennevio.apps.undelete.storage.fat.FatVolume;
import fennevio.apps.undelete.storage.generic.GenericFileSystem;
import fennevio.apps.undelete.storage.generic.GenericVolume;
import fennevio.apps.undelete.storage.IFileSystem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import tiny.lib.log.TinyLog;

class StorageServiceBinder extends StorageServiceStub {
    final StorageServiceHost service;

    StorageServiceBinder(StorageServiceHost service) {
		this.service = service;
	}

    @Override
    public void shutdown() {
        // Ends this whole process, so whatever the stub would do after this call, such as writing
        // the reply, may not run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public int getVersion() {
        // Same value as the runner's protocol version and the client's minimum version.
        return 1;
    }

    @Override
    public List<StorageVolume> getVolumes2() {
        BufferedReader reader = null;
        List<StorageVolume> volumes = new ArrayList<StorageVolume>();
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File("/proc/mounts"))));
            String line;
            while (null != (line = reader.readLine())) {
                // Each mount-table line holds whitespace-separated fields: device, mount point,
                // file-system type, then options. For example, "/dev/block/sda1 /mnt ext4 rw 0 0"
                // gives device "/dev/block/sda1", mount point "/mnt" and type "ext4".
                String[] arr = line.split("\\s");
                // A line with fewer than three fields is logged and skipped, so one bad line does
                // not fail the whole listing.
                if (arr.length >= 3) {
                    TinyLog.debug("StorageService", "Found volume: %s|%s|%s", arr[0], arr[1], arr[2]);
                    if (GenericFileSystem.isBlockDevice(arr[0]))
                        volumes.add(new StorageVolume(arr[0], arr[1], arr[2]));
                } else
                    TinyLog.warn("StorageService", "getVolumes(): found corrupted mount: '%s'", line);
            }
        } catch (IOException e) {
            // Any read error on the mount table aborts the listing with an unchecked exception
            // carrying the localized no-volumes message, and the entries gathered so far are
            // dropped.
            throw new RuntimeException(service.getPackageContext().getString(R.string.no_volumes_found));
        } finally {
            // Errors from closing the reader are swallowed, so they cannot replace the result or
            // the earlier exception.
            if (null != reader)
                try { reader.close(); } catch (Exception e) { }
        }
        return volumes;
    }

    @Override
    public IFileSystem openFileSystem2(StorageVolume volume) {
        // The ext and FAT drivers are tried first. When the matching driver's open returns null,
        // control falls out of the branch to the generic reader below instead of returning.
        if (volume.isExt()) {
            TinyLog.debug("StorageService", "openFileSystem(): using ext block device support");
            ExtFileSystem dev = ExtFileSystem.open(volume.getLabel());
            if (null != dev)
                return new ExtVolume(service.getPackageContext(), dev, volume);
            TinyLog.debug("StorageService", "openFileSystem(): falling to generic block device support");
        } else if (volume.isFat()) {
            TinyLog.debug("StorageService", "openFileSystem(): using fat block device support");
            FatFileSystem dev = FatFileSystem.open(volume.getLabel());
            if (null != dev)
                return new FatVolume(service.getPackageContext(), dev, volume);
            TinyLog.debug("StorageService", "openFileSystem(): falling to generic block device support");
        }
        TinyLog.debug("StorageService", "openFileSystem(): using generic block device support");
        GenericFileSystem dev = GenericFileSystem.open(volume.getLabel());
        TinyLog.debug("StorageService", "openFileSystem() got fs: %s", dev);
        if (null != dev)
            return new GenericVolume(service.getPackageContext(), dev, volume);
        // Reached only when even the generic open fails; the stub then sends a null binder.
        return null;
    }
}
