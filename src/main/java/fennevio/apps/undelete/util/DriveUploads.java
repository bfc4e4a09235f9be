/*
 * Runs Google Drive work through GDriveManager. Each entry point builds a fresh callback holder,
 * lets the caller's block fill it in, then starts an asynchronous listing of the parent folder and
 * leaves the outcome to a listener. uploadFile passes the listing to RestoreTask with a
 * StreamBuilder. createFolder passes it to FolderLookupListener, which reuses or creates the named
 * folder. createFolderPath splits a slash path and hands the segments to createFolders, which
 * chains creation through FolderCreateAction. A failure thrown while starting the listing reaches
 * the holder's error block as ERROR_UPLOAD.
 */
package fennevio.apps.undelete.util;

import a.b_2;

import java.util.ArrayList;
import java.util.List;

import tiny.lib.sync.GDriveManager;

@a.c.a.g
public final class DriveUploads {
    public static final void uploadFile(GDriveManager client, String inputName, String parentId, b_2<? super StreamBuilder, ? extends a.aj> sync) {
        a.c.a.d.b(inputName, "fileName");
        a.c.a.d.b(sync, "block");
        StreamBuilder builder = new StreamBuilder();
        // The block must run before the request starts, so the listener sees the callbacks it
        // installed.
        sync.a(builder);
        try {
            client.fetchFileList(parentId, new RestoreTask(client, builder, parentId, inputName));
        } catch (Exception e) {
            ((DriveCallbacks) builder).getErrorBlock().a(GDriveManager.ERROR_UPLOAD);
        }
    }

    public static final void createFolders(GDriveManager client, List<? extends String> dirs, String lastCreate, DriveCallbacks callback) {
        a.c.a.d.b(dirs, "dirs");
        a.c.a.d.b(callback, "callback");
        createFolder(client, a.n.a(dirs), lastCreate, (b_2) new FolderCreateAction(client, callback, dirs));
    }

    public static void createFolderPath(GDriveManager client, String path, String parentId, b_2 sync, int defaults) {
        // Bit 2 of defaults selects a null parent: defaults 2 or 3 discards parentId, while 0 or 1
        // keeps it.
        String resolvedParentId = (defaults & 2) != 0 ? (String) null : parentId;
        createFolderPath(client, path, resolvedParentId, sync);
    }

    public static final void createFolderPath(GDriveManager client, String path, String parentId, b_2<? super DriveCallbacks, ? extends a.aj> sync) {
        a.c.a.d.b(path, "path");
        a.c.a.d.b(sync, "block");
        DriveCallbacks callback = new DriveCallbacks();
        sync.a(callback);
        // skip the empty segments produced by leading, trailing or doubled slashes
        Object[] parts = (Object[]) a.n.c(path, "/");
        ArrayList dirs = new ArrayList<>();
        for (int i = 0; i < parts.length; i++) {
            Object part = parts[i];
            if (!a.c.a.d.a((Object) (String) part, (Object) "")) {
                dirs.add(part);
            }
        }
        createFolders(client, dirs, parentId, callback);
    }

    public static final void createFolder(GDriveManager client, String target, String fileId, b_2<? super DriveCallbacks, ? extends a.aj> sync) {
        a.c.a.d.b(target, "folderName");
        a.c.a.d.b(sync, "block");
        DriveCallbacks callback = new DriveCallbacks();
        sync.a(callback);
        try {
            client.fetchFileList(fileId, new FolderLookupListener(client, callback, fileId, target));
        } catch (Exception e) {
            callback.getErrorBlock().a(GDriveManager.ERROR_UPLOAD);
        }
    }
}
