package fennevio.apps.undelete.ui;

import a.b_2;

import android.content.DialogInterface;

@a.c.a.g
final class RetryRestoreAllErrorHandler extends a.c.a.b<DialogInterface, a.aj> implements b_2
{
    final ErrorSkipCallback outer;
    final int which;

    public final void onClick(DialogInterface dialogInterface)
    {
        // Retries every file of the set through the retry path rather than only the failed index.
        outer.parent.activity.retryRestoreFilesTo(outer.parent.files, outer.parent.path, outer.parent.name, outer.parent.progress);
    }

    RetryRestoreAllErrorHandler(ErrorSkipCallback outer, int which)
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
