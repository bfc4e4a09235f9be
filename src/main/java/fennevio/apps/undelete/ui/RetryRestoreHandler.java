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
        // Retries only the file at the stored index, with the same destination, name and progress
        // view as before.
        outer.parent.activity.restoreFilesTo(outer.parent.files.getFile(outer.parent.index), outer.parent.path, outer.parent.name, outer.parent.progress);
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
        onClick((DialogInterface) object);
        return a.aj.b;
    }
}
