package tiny.lib.ext.android.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * A handler on a worker looper that hands out batching dispatchers.
 */
public final class DispatchHandler extends Handler {
    /**
     * Null makes dispatcher callbacks run on the looper thread itself.
     */
    private final Executor executor;

    DispatchHandler(Looper looper, Executor executor) {
        super(looper);
        this.executor = executor;
    }

    /**
     * Items dispatched within delay ms of the first pending one reach callback together, as one list.
     */
    public final <T> Dispatcher<T> createDispatcher(int delay, a.f<? super java.util.List<T>, ?> callback) {
        a.c.a.d.b(callback, "callback");
        return new Dispatcher<T>(this, executor, delay, callback);
    }
}
