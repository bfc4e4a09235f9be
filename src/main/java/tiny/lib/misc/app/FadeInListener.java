/*
 * Animation listener for ListFadeRunnable's fade-in that sets the fragment's lazy view to VISIBLE
 * when the animation ends; start and repeat events are ignored.
 */
package tiny.lib.misc.app;

import android.view.View;
import android.view.animation.Animation;

class FadeInListener implements Animation.AnimationListener {

    final ListFadeRunnable owner;

    FadeInListener(ListFadeRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.fragment.lazyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }
}
