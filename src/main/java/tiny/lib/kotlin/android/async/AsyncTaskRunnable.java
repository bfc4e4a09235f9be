package tiny.lib.kotlin.android.async;

import a.e_2;

import tiny.lib.misc.blob.BackgroundTask;

/**
 * Runs one function on ExExecutor's pool, whose SafeRunnable reports a throw.
 */
final class AsyncTaskRunnable extends BackgroundTask {
    final e_2 task;

    AsyncTaskRunnable(e_2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Runs on a pool thread, not the caller's.
        task.a();
    }
}
