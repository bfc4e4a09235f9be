/*
 * Hands each function to ExExecutor's cached pool, wrapped in an AsyncTaskRunnable. A shared
 * instance is kept in DEFAULT and returned by Companion.getDefault().
 */
package tiny.lib.kotlin.android.async;

import a.e_2;

import tiny.lib.misc.blob.ExExecutor;

/**
 * Runs functions on ExExecutor's cached pool. The shared instance is Companion.getDefault().
 */
@a.c.a.e
public final class AsyncExecutor {

    public static final Companion Companion = new Companion();
    private static final AsyncExecutor DEFAULT = new AsyncExecutor();

    /**
     * The wrapper lets the function run as a BackgroundTask on the cached pool.
     */
    public final void execute(e_2 task) {
        ExExecutor.submitCached(new AsyncTaskRunnable(task));
    }

    public static final class Companion {
        public final AsyncExecutor getDefault() {
            return DEFAULT;
        }

        private Companion() {
        }
    }
}
