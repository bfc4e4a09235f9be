/*
 * Restores one recovered file into a chosen folder, registers the result with the media scanner
 * and then clears the restore progress. It reaches PreviewActivity through its PathCallback and
 * runs after PathCallback has set the activity busy and added the progress view.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

import android.content.Context;
import android.media.MediaScannerConnection;

import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.util.FileSystemScanner;

import java.io.File;

@a.c.a.g
final class FileSaveTask extends a.c.a.c<a.aj> implements e_2 {
    public final void saveFile() {
        File dir = new File(FileSystemScanner.holder.getInstance().getParentPath(this.path));
        // Creates every missing folder on the parent path so the restore can write into dir.
        dir.mkdirs();
        File out = new File(dir, this.file.getFileName());
        callback.parent.activity.saveToFile(FileSystemScanner.restoreFileDefault(FileSystemScanner.holder.getInstance(), this.file, out, PreviewActivity.peekBackPending(callback.parent.activity), PreviewActivity.peekRestoreProgress(callback.parent.activity), false, 16), dir);
        Context context = callback.parent.activity;
        String[] paths = new String[1];
        String absolutePath = out.getAbsolutePath();
        if (absolutePath == null)
            absolutePath = "";
        a.c.a.d.a(absolutePath, "out.getAbsolutePath() ?: \"\"");
        paths[0] = absolutePath;
        // Registers the restored file with the media store, and the listener ignores completion. A
        // null absolute path is sent as an empty string.
        MediaScannerConnection.scanFile(context, paths, null, NoOpScanListener.INSTANCE);

        // Removing the progress view is posted to the UI thread because it edits views, while the
        // busy flag is cleared right away on this worker thread.
        callback.parent.activity.runOnUiThread(new RemoveProgressRunnable(this));
        PreviewActivity.setBusy(callback.parent.activity, false);
    }

    FileSaveTask(FileObject file, PathCallback callback, String path) {
        super();
        this.file = file;
        this.callback = callback;
        this.path = path;
    }

    final FileObject file;
    final PathCallback callback;
    final String path;

    @Override
    public Object a() {
        saveFile();
        return a.aj.b;
    }
}
