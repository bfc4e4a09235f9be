package fennevio.apps.undelete.ui;

import a.b_2;

import fennevio.apps.undelete.ResourceIds;

import tiny.lib.sync.GDriveManager;
import tiny.lib.ui.app.dialog.AlertBuilder;
import tiny.lib.ui.app.dialog.UiHooks;

/**
 * Shows a dialog for a failed Drive upload. Retry resends, abort cancels, and skip goes on to the
 * next file.
 */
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
        UiHooks.INSTANCE.beforeDialog();
        AlertBuilder dialog = new AlertBuilder();
        AlertBuilder builder = (AlertBuilder) dialog;
        builder.title(ResourceIds.error);
        builder.message(GDriveManager.toResourceId(error));
        Object retryLabel = ResourceIds.retry;
        RetryRestoreHandler retryHandler = new RetryRestoreHandler(this, error);
        builder.positiveButton(((int) (retryLabel)), ((b_2) (retryHandler)));
        builder.negativeButton(ResourceIds.abort, ((b_2) (new CancelScanHandler(this, error))));
        builder.neutralButton(ResourceIds.skip, ((b_2) (new RetryRestoreAllHandler(this, error))));
        a.aj unit = a.aj.b;
        dialog.create().show();
    }

    @Override
    public Object a(Object o)
    {
        onError(((Number) o).intValue());
        return a.aj.b;
    }

    final RestoreTaskCallback parent;
}
