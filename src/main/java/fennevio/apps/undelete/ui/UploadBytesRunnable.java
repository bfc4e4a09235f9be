package fennevio.apps.undelete.ui;

import fennevio.apps.undelete.ui.base.ProgressHolder;

/**
 * On the UI thread: the restore panel's bar at this percent of the file being uploaded.
 */
@a.c.a.g
public final class UploadBytesRunnable implements Runnable {
    final ProgressHolder progress;
    final int percent;

    @Override
    public final void run() {
        // The max is set on every step, so the percent is measured against 100 whatever the bar
        // held before.
        progress.setMax(100);
        progress.setProgress(percent);
    }

    UploadBytesRunnable(ProgressHolder progress, int percent) {
        this.progress = progress;
        this.percent = percent;
    }
}
