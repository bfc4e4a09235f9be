/*
 * Background task that injects views into a list fragment and runs its onLazyViewCreated hook. It
 * then blocks until the fragment's activityCreated flag is true and calls onLazyActivityCreated
 * with the saved bundle. The wait only ends if whatever sets activityCreated also calls notify on
 * that same object. Unlike LazyCreateRunnable, it posts nothing to the main thread afterwards.
 */
package tiny.lib.misc.app;

import android.os.Bundle;
import android.view.View;

import tiny.lib.misc.app.inject.ViewInjector;
import tiny.lib.misc.blob.BackgroundTask;

class ListLazyCreateRunnable extends BackgroundTask {

    final ExListFragmentBase fragment;

    final View view;

    final Bundle arguments;

    ListLazyCreateRunnable(ExListFragmentBase fr, View v, Bundle b) {
        fragment = fr;
        view = v;
        arguments = b;
    }

    @Override
    public void run() {
        ViewInjector.inject(fragment, view, ExFragmentBase.class);
        fragment.onLazyViewCreated(view, arguments);
        if (!fragment.activityCreated.get()) {
            try {
                synchronized (fragment.activityCreated) {
                    // An interrupt skips the wait and onLazyActivityCreated runs anyway.
                    // Re-checked under the lock: a notify sent before this wait is not missed.
                    while (!fragment.activityCreated.get()) {
                        fragment.activityCreated.wait();
                    }
                }
            } catch (InterruptedException ignored) {
            }
        }
        fragment.onLazyActivityCreated(fragment.activityCreatedBundle);
    }
}
