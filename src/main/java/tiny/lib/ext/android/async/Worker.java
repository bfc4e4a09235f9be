package tiny.lib.ext.android.async;

import android.os.HandlerThread;
import android.os.Looper;

import tiny.lib.kotlin.android.async.AsyncExecutor;

/**
 * Background work: functions run on the cached pool, handlers on one looper thread started on
 * first use.
 */
@a.c.a.e
public final class Worker {
    private HandlerThread thread;

    public final void execute(a.e_2 task) {
        a.c.a.d.b(task, "task");
        AsyncExecutor.Companion.getDefault().execute(task);
    }

    /**
     * Synchronized so only one thread is ever started. HandlerThread.getLooper blocks until that
     * thread has prepared its looper.
     */
    public final synchronized Looper getLooper() {
        if (thread == null) {
            thread = new HandlerThread("worker");
            thread.start();
        }
        return thread.getLooper();
    }

    /**
     * All handlers from the same worker share its one looper thread.
     */
    public final DispatchHandler createHandler(HandlerSpec spec) {
        a.c.a.d.b(spec, "spec");
        return new DispatchHandler(spec.getWorker().getLooper(), spec.getExecutor());
    }
}
