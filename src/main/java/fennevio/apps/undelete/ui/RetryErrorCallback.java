/*
 * Error block for FolderListCallback's Drive request. It shows an error dialog whose message is
 * GDriveManager.toResourceId of the code, with a retry button bound to CancelHandler and an abort
 * button bound to DismissScanRemoveHandler. Unlike the upload error dialogs, it has no skip
 * button. Both handlers receive this callback and the code.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import fennevio.apps.undelete.ResourceIds;

import tiny.lib.sync.GDriveManager;
import tiny.lib.ext.android.ui.DialogBuilder;
import tiny.lib.ext.android.ui.UiKit;

@a.c.a.g
final class RetryErrorCallback extends a.c.a.c<a.aj>
    implements a.f
{

    RetryErrorCallback(FolderListCallback parent)
    {
        this.parent = parent;
    }

    public final void onError(int error)
    {
        UiKit.INSTANCE.dialogs();
        DialogBuilder dialog = new DialogBuilder();
        dialog.setTitle(ResourceIds.error);
        dialog.setMessage(GDriveManager.toResourceId(error));
        Object retryLabel = ResourceIds.retry;
        CancelHandler retryHandler = new CancelHandler(this, error);
        dialog.setPositiveButton(((int) (retryLabel)), ((b_2) (retryHandler)));
        dialog.setNegativeButton(ResourceIds.abort, ((b_2) (new DismissScanRemoveHandler(this, error))));
        dialog.create().show();
    }

    @Override
    public Object a(Object o)
    {
        onError(((Number) o).intValue());
        return a.aj.b;
    }

    final FolderListCallback parent;
}
