/*
 * Shows an action toast after a restore from the preview screen. success selects the success or
 * error text, and the toast's action is an OpenFolderAction that reads this object's name.
 */
package fennevio.apps.undelete.ui;

import android.widget.Toast;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ui.base.ActionToast;

@a.c.a.g
final class RestoreToast implements Runnable
{
    final PreviewActivity activity;
    final String name;
    final boolean success;

    @Override
    public final void run()
    {
        // Both outcomes attach the same OpenFolderAction, so the error toast offers the action
        // too.
        ActionToast.Companion.make(activity, success ? ResourceIds.toast_text_restore_success : ResourceIds.toast_text_restore_error, Toast.LENGTH_LONG, new OpenFolderAction(this)).show();
    }

    RestoreToast(PreviewActivity activity, String name, boolean success)
    {
        super();
        this.activity = activity;
        this.name = name;
        this.success = success;
    }
}
