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
        // Retries the whole file set, not just the failed one, with the same destination and
        // progress view.
        outer.parent.activity.restoreFilesTo(outer.parent.files, outer.parent.path, outer.parent.name, outer.parent.progress);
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
        onClick((DialogInterface) object);
        return a.aj.b;
    }
}
