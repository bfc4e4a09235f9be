/*
 * Dialog click handler for a RetryErrorCallback that gives up on the upload. It removes the
 * restore progress view from the scan activity's growing layout and then clears the activity's
 * restoring flag.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import android.content.DialogInterface;

@a.c.a.g
final class DismissScanRemoveHandler extends a.c.a.b<DialogInterface, a.aj> implements b_2
{
    final RetryErrorCallback outer;
    final int which;

    public final void onClick(DialogInterface dialogInterface)
    {
        ScanActivity.getGrowingLayoutOf(outer.parent.activity).removeView(ScanActivity.getRestoreProgressOf(outer.parent.activity).getView());
        // The flag is reset only after the progress view has left the layout.
        ScanActivity.setRestoringOf(outer.parent.activity, false);
    }

    DismissScanRemoveHandler(RetryErrorCallback outer, int which)
    {
        super();
        this.outer = outer;
        this.which = which;
    }

    @Override
    public Object a(Object object)
    {
        onClick((DialogInterface) object);
        return a.aj.b;
    }
}
