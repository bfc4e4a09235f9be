package fennevio.apps.undelete.ui;

import a.b_2;

import android.content.DialogInterface;

@a.c.a.g
final class CancelHandler extends a.c.a.b<DialogInterface, a.aj> implements b_2
{
    final RetryErrorCallback outer;
    final int which;

    public final void onClick(DialogInterface dialogInterface)
    {
        // Cancels the restore for the whole file set held by the parent.
        outer.parent.activity.cancelRestoreAt(outer.parent.files);
    }

    CancelHandler(RetryErrorCallback outer, int which)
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
