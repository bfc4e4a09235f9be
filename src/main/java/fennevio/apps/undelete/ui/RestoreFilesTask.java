/*
 * Restores a list of recovered files into a destination folder on whichever thread calls it, while
 * showing progress in the activity's layout. Each UI step checks whether it is on the main thread:
 * if so it touches the views directly, otherwise it posts RestoreFilesStartRunnable,
 * RestoreProgressUpdater, RestoreFailedRunnable or RestoreEndRunnable through
 * ObjectFactory.runOnUi. The activity's abort flag is handed to FileSystemScanner.restoreFile and
 * polled after each file. Both the abort flag and the restoring flag are cleared when the run
 * ends, and the restored paths go to the media scanner once the loop finishes.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

import android.media.MediaScannerConnection;

import fennevio.apps.undelete.R;
import fennevio.apps.undelete.storage.FileObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tiny.lib.ext.android.ui.UiKit;
import tiny.lib.log.TinyLog;
import tiny.lib.misc.ObjectFactory;
import fennevio.apps.undelete.util.FileSystemScanner;

@a.c.a.g
final class RestoreFilesTask extends a.c.a.c<a.aj> implements e_2 {

    final ScanActivity activity;
    final File destination;
    final List files;

    public final void restoreFiles() {
        // A null list skips all the work and only clears the restoring flag at the end.
        if ((this.files != null) != false) {
            UiKit.INSTANCE.executor();
            // The progress view is added and reset to zero out of the list's count before any file
            // is touched; off the main thread the same setup is posted instead, so it runs
            // asynchronously.
            if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
                ScanActivity.getGrowingLayoutOf(this.activity).addView(ScanActivity.getRestoreProgressOf(this.activity).getView());
                ScanActivity.getRestoreProgressOf(this.activity).setTitle(R.string.message_initializing);
                ScanActivity.getRestoreProgressOf(this.activity).setProgressText(this.activity.getString(R.string.restore_files_progress, new Object[]{Integer.valueOf(0), Integer.valueOf(a.n.c(this.files))}));
                ScanActivity.getRestoreProgressOf(this.activity).setProgress(0);
            } else {
                ObjectFactory.runOnUi(new RestoreFilesStartRunnable(this));
            }
            boolean failed = false;
            try {
                // The result of mkdirs is ignored, so a destination that already exists does not
                // stop the restore.
                this.destination.mkdirs();
                ArrayList restoredPaths = new ArrayList();
                // The loop takes numbers i from a.n.b(files) and reads files.get(i); the same i is
                // written into the progress text before file i is restored.
                for (Number intValue : (Iterable<Number>) a.n.b(this.files)) {
                    int i = intValue.intValue();
                    FileObject fileObject = (FileObject) this.files.get(i);
                    // Null entries are skipped, but they still reach the abort check below.
                    if (fileObject != null) {
                        UiKit.INSTANCE.executor();
                        if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
                            ScanActivity.getRestoreProgressOf(this.activity).setProgressText(this.activity.getString(R.string.restore_files_progress, new Object[]{Integer.valueOf(i), Integer.valueOf(a.n.c(this.files))}));
                        } else {
                            ObjectFactory.runOnUi(new RestoreProgressUpdater(i, this, restoredPaths));
                        }
                        // The target keeps the recovered file's name under destination, so two
                        // entries with the same name map to the same path.
                        File file = new File(this.destination, fileObject.getFileName());
                        String absolutePath = file.getAbsolutePath();
                        // An empty string stands in for a missing path so the list handed to the
                        // scanner holds no null.
                        if (absolutePath == null) {
                            absolutePath = "";
                        }
                        // The path is recorded before restoreFile runs; if that call throws,
                        // control jumps to the catch and the scan below is never reached.
                        restoredPaths.add(absolutePath);
                        FileSystemScanner.holder.getInstance().restoreFile(fileObject, file, ScanActivity.getAbortRequestedOf(this.activity), ScanActivity.getRestoreProgressOf(this.activity), false);
                    }
                    // The abort flag ends the loop; the remaining files are not visited.
                    if (ScanActivity.getAbortRequestedOf(this.activity).get()) {
                        break;
                    }
                }
                // All recorded paths are scanned in one call, also after an abort ends the loop
                // early, and EmptyScanListener ignores the completion.
                MediaScannerConnection.scanFile(this.activity, (String[]) restoredPaths.toArray(new String[restoredPaths.size()]), (String[]) null, (MediaScannerConnection.OnScanCompletedListener) EmptyScanListener.INSTANCE);
            } catch (Exception e) {
                // On failure only a false result is shown; the finally block below shows none.
                failed = true;
                TinyLog.error(ScanActivity.keys.getTag(), "Restore", e);
                UiKit.INSTANCE.executor();
                if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
                    this.activity.showRestoreResult(false, this.destination);
                } else {
                    ObjectFactory.runOnUi(new RestoreFailedRunnable(this));
                }
            } finally {
                // The flag is read before being reset, so the posted runnable sees the value from
                // this run. A failed restore counts as aborted here: it shows no success.
                boolean aborted = failed || ScanActivity.getAbortRequestedOf(this.activity).get();
                // The progress view is removed in every case, but a success result is shown only
                // when the run neither failed nor was aborted.
                UiKit.INSTANCE.executor();
                if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
                    if (!aborted) {
                        this.activity.showRestoreResult(true, this.destination);
                    }
                    ScanActivity.getGrowingLayoutOf(this.activity).removeView(ScanActivity.getRestoreProgressOf(this.activity).getView());
                } else {
                    ObjectFactory.runOnUi(new RestoreEndRunnable(this, aborted));
                }
                // It is cleared only after aborted has been read, so the next restore does not
                // start with a stale abort.
                ScanActivity.getAbortRequestedOf(this.activity).set(false);
                ScanActivity.setRestoringOf(this.activity, false);
            }
        }
        ScanActivity.setRestoringOf(this.activity, false);
    }

    RestoreFilesTask(ScanActivity scanActivity, File file, List list) {
        this.activity = scanActivity;
        this.destination = file;
        this.files = list;
    }

    @Override
    public Object a() {
        restoreFiles();
        return a.aj.b;
    }
}
