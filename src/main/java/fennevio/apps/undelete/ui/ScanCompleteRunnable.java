/*
 * Marks a scan as finished. It sets the notification builder's title to the scan complete text and
 * its text from the scanner's current files, then shows the results action. The notification is
 * posted only while the activity is in the background.
 */
package fennevio.apps.undelete.ui;

import android.app.Notification;
import android.app.NotificationManager;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.util.FileSystemScanner;

import java.util.Collection;

@a.c.a.g
public final class ScanCompleteRunnable implements Runnable
{
    final ScanContext outer;

    @Override
    public final void run()
    {
        // Title and text are set in both cases; only the notify call below depends on the
        // background check.
        ScanActivity.getNotificationBuilderOf(outer.activity).setContentTitle(outer.activity.getString(ResourceIds.scan_complete));
        // The format argument is a.n.c applied to the files currently held by the
        // FileSystemScanner instance.
        ScanActivity.getNotificationBuilderOf(outer.activity).setContentText(outer.activity.getString(ResourceIds.notify_scan_no_eta, a.n.c(FileSystemScanner.holder.getInstance().getCurrentFiles())));
        ScanActivity.showResultsActionOf(outer.activity);

        if (ScanActivity.isInBackgroundOf(outer.activity))
        {
            NotificationManager manager = ScanActivity.getNotificationManagerOf(outer.activity);
            Notification notification = ScanActivity.getNotificationBuilderOf(outer.activity).build();

            if (notification == null)
            {
                a.c.a.d.a();
            }

            // Posting with id 2 again replaces any notification already shown under that id.
            manager.notify(2, notification);
        }
    }

    ScanCompleteRunnable(ScanContext outer)
    {
        super();
        this.outer = outer;
    }
}
