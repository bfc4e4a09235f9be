/*
 * Closes out a BackupEndCallback. It removes the restore progress view, shows a long toast with
 * the callback's count only when multiple is set, and then clears the restoring flag.
 */
package fennevio.apps.undelete.ui;

import android.widget.Toast;

import fennevio.apps.undelete.ResourceIds;

@a.c.a.g
public final class RestoreFinishRunnable implements Runnable
{
    final BackupEndCallback outer;
    final boolean multiple;

    @Override
    public final void run()
    {
        ScanActivity.getGrowingLayoutOf(outer.activity).removeView(ScanActivity.getRestoreProgressOf(outer.activity).getView());

        if (multiple)
        {
            Toast.makeText(outer.activity, outer.activity.getString(ResourceIds.toast_text_restore_success_multiple_no_click, outer.count), Toast.LENGTH_LONG).show();
        }

        // The flag is cleared last, after the view is gone and any toast has been shown.
        ScanActivity.setRestoringOf(outer.activity, false);
    }

    RestoreFinishRunnable(BackupEndCallback outer, boolean multiple)
    {
        super();
        this.outer = outer;
        this.multiple = multiple;
    }
}
