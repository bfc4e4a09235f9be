/*
 * On the UI thread, this picks the success or error text for a multi-file restore. It shows that
 * text as a long ActionToast whose tap opens dir through ShowRestoredFolderAction.
 */
package fennevio.apps.undelete.ui;

import android.widget.Toast;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ui.base.ActionToast;

/**
 * showRestoreResult on the UI thread.
 */
@a.c.a.g
final class RestoreResultRunnable implements Runnable {
    final ScanActivity activity;
    final String dir;
    final boolean success;

    RestoreResultRunnable(ScanActivity activity, String dir, boolean success) {
        this.activity = activity;
        this.dir = dir;
        this.success = success;
    }

    @Override
    public void run() {
        ActionToast.Companion.make(activity, success ? ResourceIds.toast_text_restore_success_multiple
                : ResourceIds.toast_text_restore_error_multiple, Toast.LENGTH_LONG,
                new ShowRestoredFolderAction(activity, dir, success)).show();
    }
}
