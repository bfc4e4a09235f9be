/*
 * Dialog click handler of an ErrorRetryCallback. It calls processNextFile with the parent's
 * restorer, folder id, start and end unchanged. Unlike RetryRestoreHandler, it does not prepend
 * the parent's file to the restorer.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import android.content.DialogInterface;

@a.c.a.g
final class RetryRestoreAllHandler extends a.c.a.b<DialogInterface, a.aj> implements b_2
{
    final ErrorRetryCallback outer;
    final int which;

    public final void onClick(DialogInterface dialogInterface)
    {
        // Skips the failed file and goes on with the next one.
        outer.parent.activity.processNextFile(outer.parent.restorer, outer.parent.folderId, outer.parent.start, outer.parent.end);
    }

    RetryRestoreAllHandler(ErrorRetryCallback outer, int which)
    {
        super();
        this.outer = outer;
        this.which = which;
    }

    @Override
    public Object a(Object object)
    {
        // The argument is cast to DialogInterface before onClick runs.
        onClick((DialogInterface) object);
        return a.aj.b;
    }
}
