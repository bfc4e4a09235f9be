/*
 * Abort handler for the error dialog of an ErrorRetryCallback: rather than calling processNextFile
 * again, it passes false to the parent's end callback.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import android.content.DialogInterface;

@a.c.a.g
final class CancelScanHandler extends a.c.a.b<DialogInterface, a.aj> implements b_2
{
    final ErrorRetryCallback outer;
    final int which;

    public final void onClick(DialogInterface dialogInterface)
    {
        // Aborts: the chain ends as not all done.
        outer.parent.end.a(false);
    }

    CancelScanHandler(ErrorRetryCallback outer, int which)
    {
        super();
        this.outer = outer;
        this.which = which;
    }

    @Override
    public Object a(Object object)
    {
        // The argument must be a DialogInterface, because the cast happens before onClick is
        // reached.
        onClick((DialogInterface) object);
        return a.aj.b;
    }
}
