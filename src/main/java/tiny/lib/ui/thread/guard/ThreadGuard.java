package tiny.lib.ui.thread.guard;

import tiny.lib.misc.ObjectFactory;

/**
 * Main-thread test. It never throws: callers handle both threads themselves.
 */
public final class ThreadGuard {

    public static final ThreadGuard INSTANCE = new ThreadGuard();

    public final boolean check() {
        // True only on the main thread that ObjectFactory holds.
        return Thread.currentThread() == ObjectFactory.getMainThread();
    }

    private ThreadGuard() {
    }
}
