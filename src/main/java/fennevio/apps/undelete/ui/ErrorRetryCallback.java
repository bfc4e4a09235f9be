/*
 * Handles a Drive upload error code by showing an error dialog whose message comes from
 * GDriveManager.toResourceId. Each of the three buttons gets a handler built from this callback
 * and the same code: retry uses RetryRestoreHandler, abort uses CancelScanHandler and skip uses
 * RetryRestoreAllHandler. The handlers reach the restore state through parent.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import fennevio.apps.undelete.ResourceIds;

import tiny.lib.sync.GDriveManager;
import tiny.lib.ext.android.ui.DialogBuilder;
import tiny.lib.ext.android.ui.UiKit;

@a.c.a.g
final class ErrorRetryCallback extends a.c.a.c<a.aj>
    implements a.f
{

    ErrorRetryCallback(RestoreTaskCallback parent)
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
        RetryRestoreHandler retryHandler = new RetryRestoreHandler(this, error);
        dialog.setPositiveButton(((int) (retryLabel)), ((b_2) (retryHandler)));
        dialog.setNegativeButton(ResourceIds.abort, ((b_2) (new CancelScanHandler(this, error))));
        dialog.setNeutralButton(ResourceIds.skip, ((b_2) (new RetryRestoreAllHandler(this, error))));
        dialog.create().show();
    }

    @Override
    public Object a(Object o)
    {
        // The boxed code must be a Number, so null throws NullPointerException and any other type
        // throws ClassCastException.
        onError(((Number) o).intValue());
        return a.aj.b;
    }

    final RestoreTaskCallback parent;
}
