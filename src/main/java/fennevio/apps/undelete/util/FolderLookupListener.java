/*
 * Receives the listing of a Drive parent folder and makes sure a folder with the wanted name
 * exists there. A matching entry that is not explicitly trashed goes straight to the success
 * block; otherwise a new folder is created under parentId and FileUploadCallback reports the
 * result. Listing start and error events pass to the same DriveCallbacks.
 */
package fennevio.apps.undelete.util;

import com.google.api.services.drive.model.File;

import java.util.Iterator;
import java.util.List;

import tiny.lib.sync.FileListCallback;
import tiny.lib.sync.GDriveManager;

@a.c.a.g
public final class FolderLookupListener implements FileListCallback {
    public static final a.e.a.a.e LOG = a.e.a.a.a_2.a(FolderLookupListener.class);
    final GDriveManager driveClient;
    final DriveCallbacks callback;
    final String parentId;
    final String folderName;

    @Override
    public void onComplete(List<File> fileList) {
        boolean useExisting = false;
        File found = null;
        if (fileList != null) {
            Iterable files = fileList;
            Iterator iterator = files.iterator();

            // Stops at the first file whose title passes the comparison with folderName, leaving
            // found null when none does or the list is null; later matches are never examined, so
            // with entries Photos (trashed) then Photos (not trashed) a new folder is still
            // created.
            while (true) {
                Object next;
                if (iterator.hasNext()) {
                    next = iterator.next();
                    File candidate = (File) next;
                    if (!a.c.a.d.a((Object) folderName, (Object) candidate.getTitle())) {
                        continue;
                    }
                } else {
                    next = null;
                }

                found = (File) next;
                break;
            }
        }

        File existing = found;
        if (existing != null) {
            Boolean trashed = existing.getExplicitlyTrashed();
            // A missing trashed flag counts as not trashed.
            boolean isTrashed = trashed != null ? trashed.booleanValue() : false;

            useExisting = !isTrashed;
        }

        if (useExisting) {
            this.callback.getSuccessBlock().a(existing);
        } else {
            try {
                GDriveManager client = this.driveClient;
                String title = this.folderName;
                String parentId = this.parentId;
                client.createFolder(title, parentId, new FileUploadCallback(this));
            } catch (Exception e) {
                this.callback.getErrorBlock().a(GDriveManager.ERROR_UPLOAD);
            }
        }
    }

    @Override
    public void onStarted() {
        callback.getStartBlock().a();
    }

    @Override
    public void onError(int code) {
        callback.getErrorBlock().a(code);
    }

    FolderLookupListener(GDriveManager driveClient, DriveCallbacks callback, String parentId, String folderName) {
        this.driveClient = driveClient;
        this.callback = callback;
        this.parentId = parentId;
        this.folderName = folderName;
    }
}
