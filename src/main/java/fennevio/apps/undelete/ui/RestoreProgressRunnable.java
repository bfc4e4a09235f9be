/*
 * Updates a BackupFileStartCallback's progress view when a file starts. Max and progress come from
 * the callback's files and its counter holder, the bar becomes determinate, and the message names
 * the file. The counter and the current file sit in mutable holders on the callback, which each
 * run reads and may change.
 */
package fennevio.apps.undelete.ui;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.storage.FileObject;

import java.util.Collection;

@a.c.a.g
public final class RestoreProgressRunnable implements Runnable
{
    final BackupFileStartCallback outer;
    final FileObject file;

    @Override
    public final void run()
    {
        outer.progress.setMax(a.n.c(outer.files));
        // Progress and progress text use the counter value from before the increment below.
        outer.progress.setProgress(outer.counter.a);
        outer.progress.setIndeterminate(false);
        outer.progress.setProgressText(outer.activity.getString(ResourceIds.restore_files_progress, outer.counter.a, a.n.c(outer.files)));
        outer.progress.setMessage(outer.activity.getString(ResourceIds.uploading_file, file.getDisplayName()));

        // When the check on current.a and file passes, the counter grows by one and file is
        // recorded as current, e.g. counter 2 becomes 3 for the next update.
        if (!a.c.a.d.a(outer.current.a, file))
        {
            outer.counter.a++;
            outer.current.a = file;
        }
    }

    RestoreProgressRunnable(BackupFileStartCallback outer, FileObject file)
    {
        super();
        this.outer = outer;
        this.file = file;
    }
}
