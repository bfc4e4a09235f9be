/*
 * Detaches the restore progress view from the activity's progress container once FileSaveTask
 * finishes, reaching the activity through the task's callback chain.
 */
package fennevio.apps.undelete.ui;

@a.c.a.g
final class RemoveProgressRunnable implements Runnable {
    @Override
    public final void run() {
        PreviewActivity.peekProgressView(task.callback.parent.activity).removeView(PreviewActivity.peekRestoreProgress(task.callback.parent.activity).getView());
    }

    RemoveProgressRunnable(FileSaveTask task) {
        this.task = task;
    }

    final FileSaveTask task;
}
