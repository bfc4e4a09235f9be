/*
 * Runnable that marks the scan as complete in the activity's shared notification builder, puts the
 * current file count from FileSystemScanner into the text, and adds the results action.
 */
package fennevio.apps.undelete.ui;

import android.app.Notification;
import android.app.NotificationManager;

import java.util.Collection;

import fennevio.apps.undelete.R;
import fennevio.apps.undelete.util.FileSystemScanner;

@a.c.a.g
public final class NotificationUpdater implements Runnable {

    final ScanContext owner;

    @Override
    public final void run() {
        ScanActivity.getNotificationBuilderOf(owner.activity).setContentTitle(owner.activity.getString(R.string.scan_complete));
        ScanActivity.getNotificationBuilderOf(owner.activity).setContentText(owner.activity.getString(R.string.notify_scan_no_eta, new Object[]{Integer.valueOf(a.n.c(FileSystemScanner.holder.getInstance().getCurrentFiles()))}));
        ScanActivity.showResultsActionOf(owner.activity);
        // The builder is updated in every case, but the notification is posted only while the
        // activity is in the background; reusing id 2 makes each post replace the earlier
        // notification with that id.
        if (ScanActivity.isInBackgroundOf(owner.activity)) {
            NotificationManager notificationManager = ScanActivity.getNotificationManagerOf(owner.activity);
            Notification build = ScanActivity.getNotificationBuilderOf(owner.activity).build();
            if (build == null) {
                a.c.a.d.a();
            }
            notificationManager.notify(2, build);
        }
    }

    NotificationUpdater(ScanContext receiver) {
        this.owner = receiver;
    }
}
