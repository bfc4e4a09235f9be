/*
 * Configuration block for the per-folder DriveCallbacks that createFolder builds during
 * createFolders: it installs RestoreFileHandler as the success handler and ProgressReporter as the
 * error handler, each given this action so they can reach the client, the caller's callbacks and
 * the full directory list.
 */
package fennevio.apps.undelete.util;

import a.b_2;

import java.util.List;

import tiny.lib.sync.GDriveManager;

@a.c.a.g
final class FolderCreateAction extends a.c.a.b<DriveCallbacks, a.aj> implements b_2 {
    final GDriveManager driveClient;
    final DriveCallbacks callback;
    final List dirs;

    public final void configure(DriveCallbacks callbacks) {
        callbacks.setSuccessBlock(new RestoreFileHandler(this));
        callbacks.setErrorBlock(new ProgressReporter(this));
    }

    FolderCreateAction(GDriveManager driveClient, DriveCallbacks callback, List dirs) {
        this.driveClient = driveClient;
        this.callback = callback;
        this.dirs = dirs;
    }

    @Override
    public Object a(Object value) {
        this.configure((DriveCallbacks) value);
        return a.aj.b;
    }
}
