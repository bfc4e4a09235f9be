/*
 * Batching queue: dispatch adds an item and posts this runnable to the handler once per batch,
 * after the delay. run swaps the pending list for a fresh one under the lock and passes the old
 * list to the callback, either directly or through the executor.
 */
package tiny.lib.ext.android.async;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Collects items from any thread and hands each batch, in order, to the callback on the handler's
 * thread (or its executor).
 */
public final class Dispatcher<T> implements Runnable {
    private final Handler handler;
    private final Executor executor;
    private final int delay;
    private final a.f<? super List<T>, ?> callback;
    private List<T> pending = new ArrayList<T>();
    private boolean posted;

    Dispatcher(Handler handler, Executor executor, int delay, a.f<? super List<T>, ?> callback) {
        this.handler = handler;
        this.executor = executor;
        this.delay = delay;
        this.callback = callback;
    }

    public final synchronized void dispatch(T item) {
        pending.add(item);
        if (!posted) {
            posted = true;
            // Only the first item of a batch posts; later items join the same list until run
            // clears posted, so three dispatches within the delay give one callback with three
            // items.
            handler.postDelayed(this, delay);
        }
    }

    @Override
    public final void run() {
        final List<T> batch;
        synchronized (this) {
            batch = pending;
            // Swapping instead of clearing lets the callback own its batch while new items collect
            // in the new list.
            pending = new ArrayList<T>();
            posted = false;
        }
        if (executor == null) {
            callback.a(batch);
        } else {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    callback.a(batch);
                }
            });
        }
    }
}
