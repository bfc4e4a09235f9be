/*
 * Runnable that LazyCreateRunnable posts to the main thread after lazy creation; when the fragment
 * has a lazy view, it looks up that view's parent and tests whether it is a ViewGroup, ignoring
 * any exception.
 */
package tiny.lib.misc.app;

import android.view.ViewGroup;
import android.view.ViewParent;

class LazyParentCheckRunnable implements Runnable {

    final LazyCreateRunnable runner;

    LazyParentCheckRunnable(LazyCreateRunnable owner) {
        runner = owner;
    }

    public void run() {
        if (runner.fragment.lazyView != null) {
            try {
                ViewParent parent = runner.fragment.lazyView.getParent();
                if (parent != null) {
                    if (parent instanceof ViewGroup) {
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }
}
