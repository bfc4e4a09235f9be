/*
 * Records, under a lock on activityCreated, that the host activity has been created, together with
 * its saved state, and wakes any thread waiting on that flag. getFadeAnimation builds an alpha
 * animation of the given length, and the two empty lazy hooks are for subclasses to override.
 */
package tiny.lib.misc.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fragment whose view is built lazily off the main thread (LazyCreateRunnable) and faded into
 * containerView (LazyFadeRunnable); the lazy task waits on activityCreated.
 */
public class ExFragmentBase extends Fragment {

    View lazyView;

    ViewGroup containerView;

    final AtomicBoolean activityCreated = new AtomicBoolean();

    Bundle activityCreatedBundle;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bundle is set before the flag, with both under the same monitor, so a waiter that
        // sees true also sees the bundle.
        synchronized (activityCreated) {
            activityCreatedBundle = savedInstanceState;
            activityCreated.set(true);
            activityCreated.notifyAll();
        }
    }

    protected Animation getFadeAnimation(float from, float to, long ms) {
        Animation animation = new AlphaAnimation(from, to);
        animation.setDuration(ms);
        return animation;
    }

    protected void onLazyViewCreated(View view, Bundle savedInstanceState) {
    }

    protected void onLazyActivityCreated(Bundle savedInstanceState) {
    }
}
