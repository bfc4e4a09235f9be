/*
 * Records when the host activity is created, keeping its saved state and waking threads that wait
 * on activityCreated. It also supplies an alpha fade animation and two empty hooks for subclasses.
 */
package tiny.lib.misc.app;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * ListFragment counterpart of ExFragmentBase: the lazy view is built by ListLazyCreateRunnable and
 * faded in and out in place by ListFadeRunnable.
 */
public class ExListFragmentBase extends ListFragment {

    View lazyView;

    /**
     * Serves as both the flag and the monitor. A waiter should test the flag while holding the
     * monitor, so a notifyAll that has already happened is not missed.
     */
    final AtomicBoolean activityCreated = new AtomicBoolean();

    Bundle activityCreatedBundle;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        synchronized (activityCreated) {
            activityCreatedBundle = savedInstanceState;
            activityCreated.set(true);
            activityCreated.notifyAll();
        }
    }

    /**
     * Alpha runs from 0 (clear) to 1 (opaque). For example, getFadeAnimation(1f, 0f, 250) fades a
     * view out over 250 ms.
     */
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
