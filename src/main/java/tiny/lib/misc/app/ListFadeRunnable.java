/*
 * Runnable that fades a list fragment's lazy view in or out over 400 ms and does nothing when the
 * view is already in the requested state. Fade-in sets VISIBLE first so the animation is seen, and
 * FadeInListener sets it again at the end. Fade-out runs from endAlpha to 0, and FadeOutListener
 * sets GONE when it finishes.
 */
package tiny.lib.misc.app;

import android.view.View;
import android.view.animation.Animation;

class ListFadeRunnable implements Runnable {

    final ExListFragmentBase fragment;

    final boolean visible;

    final float endAlpha;

    ListFadeRunnable(ExListFragmentBase fr, boolean vis, float to) {
        fragment = fr;
        visible = vis;
        endAlpha = to;
    }

    @Override
    public void run() {
        if (fragment.lazyView != null) {
            if (visible) {
                if (fragment.lazyView.getVisibility() != View.VISIBLE) {
                    Animation fadeIn = fragment.getFadeAnimation(0, endAlpha, 400L);
                    fadeIn.setAnimationListener(new FadeInListener(this));
                    fragment.lazyView.setVisibility(View.VISIBLE);
                    fragment.lazyView.startAnimation(fadeIn);
                }
            } else {
                if (fragment.lazyView.getVisibility() == View.VISIBLE) {
                    Animation fadeOut = fragment.getFadeAnimation(endAlpha, 0, 400L);
                    fadeOut.setAnimationListener(new FadeOutListener(this));
                    fragment.lazyView.startAnimation(fadeOut);
                }
            }
        }
    }
}
