/*
 * Animation listener for ListFadeRunnable's fade-out that sets the fragment's lazy view to GONE
 * when it ends, so the view stops taking layout space.
 */
package tiny.lib.misc.app;

import android.view.View;
import android.view.animation.Animation;

class FadeOutListener implements Animation.AnimationListener {

    final ListFadeRunnable owner;

    FadeOutListener(ListFadeRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.fragment.lazyView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }
}
