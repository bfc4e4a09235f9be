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
        // Retries the single failed file through the retry path, keeping the original destination
        // and progress.
        outer.parent.activity.retryRestoreFilesTo(outer.parent.files.getFile(outer.parent.index), outer.parent.path, outer.parent.name, outer.parent.progress);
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
        onClick((DialogInterface) object);
        return a.aj.b;
    }
}
