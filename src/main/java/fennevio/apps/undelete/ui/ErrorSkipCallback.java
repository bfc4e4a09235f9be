/*
 * Error block for the RestoreFlowCallback upload. It builds an error dialog whose message is the
 * code itself, with retry, abort and skip buttons bound to RetryRestoreErrorHandler,
 * CancelRestoreHandler and RetryRestoreAllErrorHandler. Each handler receives this callback and
 * the error, so it can reach the flow's activity, iterator and callbacks through parent.
 */
package fennevio.apps.undelete.ui;

import a.b_2;

import fennevio.apps.undelete.ResourceIds;

import tiny.lib.ext.android.ui.DialogBuilder;
import tiny.lib.ext.android.ui.UiKit;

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
        UiKit.INSTANCE.dialogs();
        DialogBuilder dialog = new DialogBuilder();
        dialog.setTitle(ResourceIds.error);
        // Dropbox error codes are the ids of their messages.
        dialog.setMessage(error);
        Object retryLabel = ResourceIds.retry;
        RetryRestoreErrorHandler retryHandler = new RetryRestoreErrorHandler(this, error);
        dialog.setPositiveButton(((int) (retryLabel)), ((b_2) (retryHandler)));
        dialog.setNegativeButton(ResourceIds.abort, ((b_2) (new CancelRestoreHandler(this, error))));
        dialog.setNeutralButton(ResourceIds.skip, ((b_2) (new RetryRestoreAllErrorHandler(this, error))));
        dialog.create().show();
    }

    @Override
    public Object a(Object o)
    {
        // The code is unboxed through Number, so an Integer or a Long is accepted, and a Long is
        // narrowed by intValue.
        onError(((Number) o).intValue());
        return a.aj.b;
    }

    final RestoreFlowCallback parent;
}
