/*
 * Resets the progress panel to a determinate scale and puts the output file's name in the message,
 * just before a restore's copy begins.
 */
package fennevio.apps.undelete.util;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.ui.base.ProgressListener;

import java.io.File;

import tiny.lib.ext.android.async.AppContext;

/**
 * On the UI thread: sets the progress panel up for a file about to be restored.
 */
@a.c.a.g
final class RestoreProgressStarter implements Runnable {
    final ProgressListener progress;
    final boolean showPercent;
    final File outFile;

    @Override
    public final void run() {
        if (showPercent) {
            progress.setProgressText((CharSequence) "0%");
        }
        progress.setMessage(AppContext.instance.getString(ResourceIds.restoring_file, outFile.getName()));
        progress.setIndeterminate(false);
        progress.setProgress(0);
        // Max 100 matches the whole percentages CopyProgressUpdate later sets, so 42 fills 42 of
        // 100.
        progress.setMax(100);
    }

    RestoreProgressStarter(ProgressListener progress, boolean showPercent, File outFile) {
        this.progress = progress;
        this.showPercent = showPercent;
        this.outFile = outFile;
    }
}
