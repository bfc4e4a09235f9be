package fennevio.apps.undelete.ui;

import a.e_2;

import android.os.PowerManager;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.storage.IFileSystem;
import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.ui.base.ErrorMessageSource;
import fennevio.apps.undelete.util.FileSystemScanner;
import tiny.lib.misc.ObjectFactory;

/**
 * One scan of a volume, run on the scan thread: shows the panel, holds the wake lock, opens the
 * volume's file system and scans it, then shows the results and removes the panel. A scan the user
 * cancelled counts as done.
 */
@a.c.a.g
final class ScanContext extends a.c.a.c<ErrorMessageSource> implements e_2 {
    final ScanActivity activity;
    final StorageVolume volume;

    ScanContext(ScanActivity activity, StorageVolume volume) {
        this.activity = activity;
        this.volume = volume;
    }

    public final ErrorMessageSource scan() {
        ObjectFactory.runOnUi(new EtaStartRunnable(this));
        PowerManager.WakeLock lock = ScanActivity.getWakeLockOf(activity);
        // With no wake lock the scan still runs, just without one held.
        if (lock != null) {
            lock.acquire();
        }
        // A cancel clears this flag during the scan, and the finally block reads it to tell a
        // cancel from a normal end.
        ScanActivity.setScanningOf(activity, true);
        ErrorMessageSource result;
        try {
            FileSystemScanner scanner = FileSystemScanner.holder.getInstance();
            IFileSystem fs = scanner.openFileSystem(volume);
            ScanActivity.setFileScannerOf(activity, fs);
            // When the volume cannot be opened, the result is a failure carrying the read-error
            // message and no scan runs.
            result = fs == null ? new ErrorMessageSource(false, activity.getString(ResourceIds.message_fs_failed_read), true, 0)
                    : scanner.scan(fs, new ScanProgressCallback(this));
        } finally {
            // A cleared flag means the scan was cancelled. Any result is then replaced by a
            // success result with code 6.
            if (!ScanActivity.isScanningOf(activity)) {
                result = new ErrorMessageSource(true, null, false, 6);
            }
            ScanActivity.setScanningOf(activity, false);
            // The lock is released only if held, since releasing an unheld reference-counted wake
            // lock throws.
            if (lock != null && lock.isHeld()) {
                lock.release();
            }
        }
        if (result.isSuccess()) {
            // Results are shown only on success, but the panel is removed on every normal return.
            ObjectFactory.runOnUi(new ScanCompleteRunnable(this));
        }
        ObjectFactory.runOnUi(new ScanRemoveSafeRunnable(this));
        return result;
    }

    @Override
    public Object a() {
        return scan();
    }
}
