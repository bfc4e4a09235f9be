/*
 * Shows an error dialog whose message comes from the action's payload, cast to ErrorMessageSource.
 * Its retry button is wired to RestoreRetryClickHandler and its close button to
 * CancelClickHandler, both given the same context and action. If building or showing the dialog
 * throws an Exception, it is logged and a long toast with the same message appears instead.
 */
package fennevio.apps.undelete.ui;

import android.widget.Toast;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ui.base.ErrorMessageSource;
import tiny.lib.ext.android.ui.DialogBuilder;
import tiny.lib.ext.android.ui.UiKit;
import tiny.lib.log.TinyLog;

@a.c.a.g
public final class ErrorDialogRunnable implements Runnable
{
    final ErrorContext outer;
    final a.c.a.l action;

    @Override
    public final void run()
    {
        try
        {
            UiKit.INSTANCE.dialogs();
            DialogBuilder builder = new DialogBuilder();
            builder.setTitle(ResourceIds.error);
            // action.a must hold an ErrorMessageSource, or this cast throws and the toast fallback
            // is used.
            builder.setMessage(((ErrorMessageSource) action.a).getErrorMessage());
            builder.setPositiveButton(ResourceIds.retry, new RestoreRetryClickHandler(outer, action));
            builder.setNegativeButton(ResourceIds.close, new CancelClickHandler(outer, action));
            builder.create().show();
            // Returning here skips the toast, which runs only when the dialog path threw.
            return;
        }
        catch (Exception e)
        {
            TinyLog.warn("safeCall", e);
        }

        // The toast text joins the localized error string, ": ", the message and "!".
        Toast.makeText(outer.activity, outer.activity.getString(ResourceIds.error) + ": " + ((ErrorMessageSource) action.a).getErrorMessage() + "!", Toast.LENGTH_LONG).show();
    }

    ErrorDialogRunnable(ErrorContext outer, a.c.a.l action)
    {
        super();
        this.outer = outer;
        this.action = action;
    }
}
