/*
 * Runnable that shows or removes the fragment's lazy view inside its container. When visible, it
 * adds the view with default layout params and fades it in from 0 to endAlpha over 400 ms.
 * Otherwise it removes the view without animation. Nothing happens while lazyView is null.
 */
package tiny.lib.misc.app;

import android.view.View;
import android.view.animation.Animation;

import tiny.lib.misc.layout.LayoutHelper;

class LazyFadeRunnable implements Runnable {

    final ExFragmentBase fragment;

    final boolean visible;

    final float endAlpha;

    LazyFadeRunnable(ExFragmentBase fr, boolean vis, float alpha) {
        fragment = fr;
        visible = vis;
        endAlpha = alpha;
    }

    @Override
    public void run() {
        if (fragment.lazyView != null) {
            if (visible) {
                Animation fadeIn = fragment.getFadeAnimation(0, endAlpha, 400L);
                fragment.containerView.addView(fragment.lazyView, LayoutHelper.defaultParams().build());
                fragment.lazyView.setVisibility(View.VISIBLE);
                fragment.lazyView.setAnimation(fadeIn);
                fadeIn.startNow();
            } else {
                fragment.containerView.removeView(fragment.lazyView);
            }
        }
    }
}
