package fennevio.apps.undelete.storage.base;

import fennevio.apps.undelete.storage.FastScanFileObject;

/** Takes the deleted files that a device's probe finds in its file system's records. */
public interface ProbeCallback {
    void onFileFound(FastScanFileObject file);
}
