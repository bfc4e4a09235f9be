/*
 * Runs on the UI thread for each progress report. It fills the scan panel and updates the shared
 * notification builder, but posts the notification only while the screen is in the background.
 */
package fennevio.apps.undelete.ui;

import android.support.v4.app.NotificationCompat;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ui.base.ProgressHolder;

/**
 * Draws one progress step on the scan panel and, while the screen is in the background, on the
 * notification.
 */
@a.c.a.g
final class ScanProgressRunnable implements Runnable {
    final ScanActivity activity;
    final int percent;
    final String eta;

    ScanProgressRunnable(ScanActivity activity, Integer percent, String eta) {
        this.activity = activity;
        // A null percent is stored as 0, so the bar and texts always get a number.
        this.percent = percent != null ? percent : 0;
        this.eta = eta;
    }

    @Override
    public void run() {
        // Once scanning is over, a report still in the queue is dropped, so it cannot overwrite
        // the final panel.
        if (!ScanActivity.isScanningOf(activity)) {
            return;
        }
        // A null eta means no estimate is available yet, so the "calculating" text is shown
        // instead.
        String left = eta != null ? eta : activity.getString(ResourceIds.calculating);
        ProgressHolder progress = ScanActivity.getScanProgressOf(activity);
        progress.setIndeterminate(false);
        progress.setMax(100);
        progress.setProgress(percent);
        progress.setTitle(ResourceIds.message_scanning_for_files);
        progress.setMessage(activity.getString(ResourceIds.eta, left));
        progress.setProgressText(activity.getString(ResourceIds.progress_complete_eta, percent));
        // The builder is updated on every step even in the foreground, so it already holds the
        // latest text whenever it is next built.
        NotificationCompat.Builder builder = ScanActivity.getNotificationBuilderOf(activity);
        builder.setContentText(activity.getString(ResourceIds.notify_scan, percent, left));
        builder.setProgress(100, percent, false);
        if (ScanActivity.isInBackgroundOf(activity)) {
            // The fixed id 2 makes each update replace the same notification instead of adding a
            // new one.
            ScanActivity.getNotificationManagerOf(activity).notify(2, builder.build());
        }
    }
}
