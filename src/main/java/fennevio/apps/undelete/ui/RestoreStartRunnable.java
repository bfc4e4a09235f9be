/*
 * Runnable that prepares the screen for a restore. It closes any active action mode, then resets
 * the activity's restore progress holder to an indeterminate initializing state with progress 0,
 * and finally attaches the holder's view to the growing layout.
 */
package fennevio.apps.undelete.ui;

import android.support.v7.view.ActionMode;

import fennevio.apps.undelete.ResourceIds;

import java.util.Collection;
import java.util.List;

@a.c.a.g
public final class RestoreStartRunnable implements Runnable {

    RestoreStartRunnable(ScanActivity activity, List files)
    {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public final void run()
    {
        ActionMode am = ScanActivity.getActionModeOf(activity);
        if(am != null)
        {
            am.finish();
        }

        ScanActivity.getRestoreProgressOf(activity).setIndeterminate(true);
        ScanActivity.getRestoreProgressOf(activity).setMessage(ResourceIds.message_initializing);
        // The counter starts at zero of the total file count.
        ScanActivity.getRestoreProgressOf(activity).setProgressText(activity.getString(ResourceIds.restore_files_progress, new Object[] {
            Integer.valueOf(0), Integer.valueOf(a.n.c(files))
        }));
        ScanActivity.getRestoreProgressOf(activity).setProgress(0);
        // Android's addView throws IllegalStateException if the view still has a parent, so the
        // view must have been detached since the previous restore.
        ScanActivity.getGrowingLayoutOf(activity).addView(ScanActivity.getRestoreProgressOf(activity).getView());
    }

    final ScanActivity activity;
    final List files;
}
