/*
 * Runs a BackgroundTask for the cached pool, catching any Throwable and logging it so the failure
 * stops at this wrapper.
 */
package tiny.lib.misc.blob;

import tiny.lib.log.TinyLog;

final class SafeRunnable implements Runnable {
    final BackgroundTask task;

    SafeRunnable(BackgroundTask task) {
        this.task = task;
    }

    public void run() {
        try {
            task.run();
        }
        catch (Throwable e) {
            TinyLog.error("ExExecutor.submitCached()", e);
            TinyLog.error("ExExecutor.submitCached()", e, new Object[0]);
        }
    }
}
