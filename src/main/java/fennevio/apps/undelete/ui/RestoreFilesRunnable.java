/*
 * Runnable that asks the activity to pick a restore folder on its volume, passing a
 * NavigateDirectoryHandler that later exports the given files there.
 */
package fennevio.apps.undelete.ui;

import java.util.List;

@a.c.a.g
public final class RestoreFilesRunnable implements Runnable {

    final ScanActivity activity;
    final List files;

    @Override
    public final void run() {
        this.activity.chooseRestoreTarget(ScanActivity.getVolumeOf(this.activity), new NavigateDirectoryHandler(this.activity, this.files));
    }

    RestoreFilesRunnable(ScanActivity scanActivity, List list) {
        this.activity = scanActivity;
        this.files = list;
    }
}
