/*
 * Dialog click handler tied to a RetryErrorCallback. A click calls createFolderPath again for the
 * parent's folder id. The result goes to a new FolderListCallback that carries the parent's
 * activity, files and folder id.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import android.content.DialogInterface;

import fennevio.apps.undelete.util.DriveUploads;

import tiny.lib.sync.GDriveManager;

@a.c.a.g
final class CancelHandler extends a.c.a.b<DialogInterface, a.aj> implements b_2
{
    final RetryErrorCallback outer;
    final int which;

    public final void onClick(DialogInterface dialogInterface)
    {
        // Retries making the Drive folder path, then uploads the whole file set into it.
        DriveUploads.createFolderPath(GDriveManager.getInstance(), outer.parent.folderId, null, (b_2) new FolderListCallback(outer.parent.activity, outer.parent.files, outer.parent.folderId), 2);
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
        // The generic entry point casts its argument to DialogInterface, so any other type throws
        // ClassCastException before onClick runs.
        onClick((DialogInterface) object);
        return a.aj.b;
    }
}
