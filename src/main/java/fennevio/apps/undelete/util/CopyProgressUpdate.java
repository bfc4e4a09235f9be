/*
 * Posted to the UI thread by the copy callback: sets the bar to the given percentage and, when
 * showPercent is on, its text as well, e.g. "42%".
 */
package fennevio.apps.undelete.util;

import fennevio.apps.undelete.ui.base.ProgressListener;

@a.c.a.g
final class CopyProgressUpdate implements Runnable {
    final ProgressListener progress;
    final int percent;
    final boolean showPercent;

    @Override
    public final void run() {
        progress.setProgress(percent);
        if (showPercent) {
            progress.setProgressText(percent + "%");
        }
    }

    CopyProgressUpdate(ProgressListener progress, int percent, boolean showPercent) {
        this.progress = progress;
        this.percent = percent;
        this.showPercent = showPercent;
    }
}
