/*
 * Ends the display of a RestoreFilesTask. When success is false it calls showRestoreResult with
 * true and the destination. In either case it then removes the restore progress view.
 */
package fennevio.apps.undelete.ui;

@a.c.a.g
public final class ScanToggleRunnable implements Runnable
{
    final RestoreFilesTask outer;
    final boolean success;

    @Override
    public final void run()
    {
        if (!success)
        {
            outer.activity.showRestoreResult(true, outer.destination);
        }

        ScanActivity.getGrowingLayoutOf(outer.activity).removeView(ScanActivity.getRestoreProgressOf(outer.activity).getView());
    }

    ScanToggleRunnable(RestoreFilesTask outer, boolean success)
    {
        super();
        this.outer = outer;
        this.success = success;
    }
}
