/*
 * Dialog click handler of an ErrorRetryCallback. It calls processNextFile with the restorer
 * returned by prepend for the parent's file. The parent's folder id, start and end callbacks are
 * passed unchanged.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import android.content.DialogInterface;

@a.c.a.g
final class RetryRestoreHandler extends a.c.a.b<DialogInterface, a.aj> implements b_2
{
    final ErrorRetryCallback outer;
    final int which;

    public final void onClick(DialogInterface dialogInterface)
    {
        // Retries the failed file: it is put back in front of the remaining ones.
        outer.parent.activity.processNextFile(outer.parent.restorer.prepend(outer.parent.file), outer.parent.folderId, outer.parent.start, outer.parent.end);
    }

    RetryRestoreHandler(ErrorRetryCallback outer, int which)
    {
        super();
        this.outer = outer;
        this.which = which;
    }

    @Override
    public Object a(Object object)
    {
        // The generic entry point casts to DialogInterface; any other argument type throws before
        // the retry starts.
        onClick((DialogInterface) object);
        return a.aj.b;
    }
}
