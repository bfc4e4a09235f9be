/*
 * Dialog click handler of an ErrorSkipCallback. It calls backupNextFile with restorer.prepend
 * applied to the parent's file in place of the plain restorer. The parent's path, start and end
 * callbacks are passed unchanged.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import android.content.DialogInterface;

@a.c.a.g
final class RetryRestoreErrorHandler extends a.c.a.b<DialogInterface, a.aj> implements b_2
{
    final ErrorSkipCallback outer;
    final int which;

    public final void onClick(DialogInterface dialogInterface)
    {
        // Retries the failed file: it is put back in front of the remaining ones.
        outer.parent.activity.backupNextFile(outer.parent.restorer.prepend(outer.parent.file), outer.parent.path, outer.parent.start, outer.parent.end);
    }

    RetryRestoreErrorHandler(ErrorSkipCallback outer, int which)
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
