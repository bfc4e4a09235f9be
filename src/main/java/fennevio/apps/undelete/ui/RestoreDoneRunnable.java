/*
 * Ends the restore display for a RestoreSuccessCallback. For a restore of several files it shows a
 * long toast built from the callback's message. It then removes the callback's progress view from
 * the growing layout and clears the restoring flag.
 */
package fennevio.apps.undelete.ui;

import android.widget.Toast;

import fennevio.apps.undelete.ResourceIds;

@a.c.a.g
public final class RestoreDoneRunnable implements Runnable
{
    final RestoreSuccessCallback outer;
    final boolean multiple;

    @Override
    public final void run()
    {
        // A single-file result gets no toast from this runnable.
        if (multiple)
        {
            Toast.makeText(outer.activity, outer.activity.getString(ResourceIds.toast_text_restore_success_multiple_no_click, outer.message), Toast.LENGTH_LONG).show();
        }

        ScanActivity.getGrowingLayoutOf(outer.activity).removeView(outer.progressView.getView());
        ScanActivity.setRestoringOf(outer.activity, false);
    }

    RestoreDoneRunnable(RestoreSuccessCallback outer, boolean multiple)
    {
        super();
        this.outer = outer;
        this.multiple = multiple;
    }
}
