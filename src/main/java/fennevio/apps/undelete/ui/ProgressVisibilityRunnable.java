/*
 * Applies the PreviewLoadTask's visible flag to the preview progress indicator, for the case where
 * the task runs off the main thread.
 */
package fennevio.apps.undelete.ui;

import android.view.View;

@a.c.a.g
public final class ProgressVisibilityRunnable implements Runnable {
    @Override
    public final void run() {
        PreviewActivity.peekPreviewProgress(task.activity).setVisibility(task.visible ? View.VISIBLE : View.GONE);
    }

    ProgressVisibilityRunnable(PreviewLoadTask task) {
        this.task = task;
    }

    final PreviewLoadTask task;
}
