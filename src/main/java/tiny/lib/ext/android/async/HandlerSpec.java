package tiny.lib.ext.android.async;

import java.util.concurrent.Executor;

/**
 * What a DispatchHandler is built on: the worker whose looper it uses and the executor that runs
 * its dispatchers' callbacks (null: the looper thread itself).
 */
@a.c.a.e
public final class HandlerSpec {
    private final Worker worker;
    private final Executor executor;

    private HandlerSpec(Worker worker, Executor executor) {
        this.worker = worker;
        this.executor = executor;
    }

    // Bit 0 of mask leaves executor at its default, null.
    public static HandlerSpec create(Worker worker, Executor executor, int mask) {
        a.c.a.d.b(worker, "worker");
        return new HandlerSpec(worker, (mask & 1) != 0 ? null : executor);
    }

    public final Worker getWorker() {
        return worker;
    }

    public final Executor getExecutor() {
        return executor;
    }
}
