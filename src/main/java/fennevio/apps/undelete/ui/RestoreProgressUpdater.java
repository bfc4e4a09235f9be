/*
 * Runnable that RestoreFilesTask posts off the main thread to set the restore progress text to its
 * index against the count taken from the task's file list.
 */
package fennevio.apps.undelete.ui;

import java.util.ArrayList;
import java.util.Collection;

import fennevio.apps.undelete.R;

@a.c.a.g
public final class RestoreProgressUpdater implements Runnable {
    final int index;
    final RestoreFilesTask task;
    final ArrayList paths;

    @Override
    public final void run() {
        // The index was fixed when the runnable was built, so a late run still shows the file it
        // was posted for.
        ScanActivity.getRestoreProgressOf(this.task.activity).setProgressText(this.task.activity.getString(R.string.restore_files_progress, new Object[]{Integer.valueOf(this.index), Integer.valueOf(a.n.c(this.task.files))}));
    }

    RestoreProgressUpdater(int index, RestoreFilesTask task, ArrayList paths) {
        this.index = index;
        this.task = task;
        this.paths = paths;
    }
}
