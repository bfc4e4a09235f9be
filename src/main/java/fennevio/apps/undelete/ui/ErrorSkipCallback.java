package fennevio.apps.undelete.ui;

import a.b_2;

import fennevio.apps.undelete.ResourceIds;

import tiny.lib.sync.GDriveManager;
import tiny.lib.ui.app.dialog.AlertBuilder;
import tiny.lib.ui.app.dialog.UiHooks;

/**
 * Shows an upload error dialog with three choices. Retry resends this file, abort cancels, and
 * skip moves to the next file.
 */
@a.c.a.g
final class ErrorSkipCallback extends a.c.a.c<a.aj>
    implements a.f
{

    ErrorSkipCallback(RestoreFlowCallback parent)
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
        RetryRestoreErrorHandler retryHandler = new RetryRestoreErrorHandler(this, error);
        builder.positiveButton(((int) (retryLabel)), ((b_2) (retryHandler)));
        builder.negativeButton(ResourceIds.abort, ((b_2) (new CancelRestoreHandler(this, error))));
        builder.neutralButton(ResourceIds.skip, ((b_2) (new RetryRestoreAllErrorHandler(this, error))));
        a.aj unit = a.aj.b;
        dialog.create().show();
    }

    @Override
    public Object a(Object o)
    {
        onError(((Number) o).intValue());
        return a.aj.b;
    }

    final RestoreFlowCallback parent;
}
