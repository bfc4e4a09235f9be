/*
 * Switches the preview to its no-preview state. PreviewLoadTask posts it to the UI thread when
 * loading throws.
 */
package fennevio.apps.undelete.ui;

@a.c.a.g
final class PreviewLoadErrorRunnable implements Runnable {

    @Override
    public final void run() {
        task.activity.showNoPreview();
    }

    PreviewLoadErrorRunnable(PreviewLoadTask task) {
        this.task = task;
    }

    final PreviewLoadTask task;
}
