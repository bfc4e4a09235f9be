package tiny.lib.misc.app;

import android.os.Bundle;
import android.view.View;

import tiny.lib.misc.app.inject.ViewInjector;
import tiny.lib.misc.blob.BackgroundTask;

class LazyCreateRunnable extends BackgroundTask {

    final ExFragmentBase fragment;

    final View view;

    final Bundle arguments;

    LazyCreateRunnable(ExFragmentBase fr, View v, Bundle b) {
        fragment = fr;
        view = v;
        arguments = b;
    }

    /**
     * Runs off the main thread; it blocks until activityCreated is set, so onLazyActivityCreated
     * gets the stored bundle.
     */
    @Override
    public void run() {
        ViewInjector.inject(fragment, view, ExFragmentBase.class);
        fragment.onLazyViewCreated(view, arguments);
        if (!fragment.activityCreated.get()) {
            try {
                synchronized (fragment.activityCreated) {
                    // An interrupt ends the wait early and the activity callback still runs.
                    // Re-checked under the lock: a notify sent before this wait is not missed.
                    while (!fragment.activityCreated.get()) {
                        fragment.activityCreated.wait();
                    }
                }
            } catch (InterruptedException ignored) {
            }
        }
        fragment.onLazyActivityCreated(fragment.activityCreatedBundle);
        postToMain(new LazyParentCheckRunnable(this));
    }
}
