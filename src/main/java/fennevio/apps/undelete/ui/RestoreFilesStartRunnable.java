/*
 * Shows the restore progress view at the start of a RestoreFilesTask. It adds the view to the
 * growing layout, titles it as initializing, writes the progress message and resets the bar to 0.
 */
package fennevio.apps.undelete.ui;

import fennevio.apps.undelete.ResourceIds;

import java.util.Collection;

@a.c.a.g
public final class RestoreFilesStartRunnable implements Runnable
{
    final RestoreFilesTask outer;

    @Override
    public final void run()
    {
        ScanActivity.getGrowingLayoutOf(outer.activity).addView(ScanActivity.getRestoreProgressOf(outer.activity).getView());
        ScanActivity.getRestoreProgressOf(outer.activity).setTitle(ResourceIds.message_initializing);
        // The progress format gets 0 as its first argument and a value from a.n.c applied to the
        // task's files as its second.
        ScanActivity.getRestoreProgressOf(outer.activity).setMessage(outer.activity.getString(ResourceIds.restore_files_progress, 0, a.n.c(outer.files)));
        ScanActivity.getRestoreProgressOf(outer.activity).setProgress(0);
    }

    RestoreFilesStartRunnable(RestoreFilesTask outer)
    {
        super();
        this.outer = outer;
    }
}
