/*
 * Hides the preview progress indicator. PreviewLoadTask posts it to the UI thread after every
 * load, whether the load succeeds or fails.
 */
package fennevio.apps.undelete.ui;

import android.view.View;

@a.c.a.g
final class HideProgressRunnable implements Runnable {

    @Override
    public final void run() {
        PreviewActivity.peekPreviewProgress(task.activity).setVisibility(View.GONE);
    }

    HideProgressRunnable(PreviewLoadTask task) {
        this.task = task;
    }

    final PreviewLoadTask task;
}
