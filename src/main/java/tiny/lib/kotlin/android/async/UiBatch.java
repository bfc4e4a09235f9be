package tiny.lib.kotlin.android.async;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects items from any thread and hands each one, in order, to the callback on the handler's
 * thread, one post per batch.
 */
public final class UiBatch implements Runnable {
    private final UiHandler handler;
    private final int delay;
    private final a.f callback;
    private List<Object> pending = new ArrayList<Object>();

    UiBatch(UiHandler handler, int delay, a.f callback) {
        this.handler = handler;
        this.delay = delay;
        this.callback = callback;
    }

    final synchronized void post(Object item) {
        pending.add(item);
        // Size 1 means the first item since the last run, so only that one schedules a post.
        if (pending.size() == 1) {
            handler.postDelayed(this, delay);
        }
    }

    @Override
    public final void run() {
        List<Object> batch;
        synchronized (this) {
            batch = pending;
            pending = new ArrayList<Object>();
        }
        // One callback call per item, in posting order, outside the lock.
        for (Object item : batch) {
            callback.a(item);
        }
    }
}
