/*
 * Carries the folder-creation result from GDriveManager back to the DriveCallbacks of the
 * FolderLookupListener that started it: start, success and error each map to the matching block,
 * and the folder name argument is not used.
 */
package fennevio.apps.undelete.util;

import com.google.api.services.drive.model.File;

import tiny.lib.sync.GDriveManager;
import tiny.lib.sync.SyncObserver;

@a.c.a.g
public final class FileUploadCallback implements SyncObserver {
    public static final a.e.a.a.e LOG = a.e.a.a.a_2.a(FileUploadCallback.class);
    final FolderLookupListener parent;

    @Override
    public void onComplete(String folderName, File file) {
        File file1 = file;
        // A completion without a file is reported as a failed upload.
        if (file1 != null) {
            this.parent.callback.getSuccessBlock().a(file1);
        } else {
            this.parent.callback.getErrorBlock().a(GDriveManager.ERROR_UPLOAD);
        }
    }

    @Override
    public void onStart(String folderName) {
        parent.callback.getStartBlock().a();
    }

    @Override
    public void onError(String folderName, int code) {
        parent.callback.getErrorBlock().a(code);
    }

    FileUploadCallback(FolderLookupListener parent) {
        this.parent = parent;
    }
}
