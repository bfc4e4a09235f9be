package fennevio.apps.undelete.ui.base.wizard;

import a.e_2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewAnimator;

import fennevio.apps.undelete.AnimIds;

/**
 * Slides one child in and the shown one out. In a list layout the first child is the loading view
 * and the second the content, which showContent brings in.
 */
public final class SlidePresenter extends ViewAnimator {

	public SlidePresenter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Applies the default argument (animate) when bit 0 of the mask is set.
	public static void showContent(SlidePresenter presenter, boolean animate, int mask) {
		// Bit 0 applies the default, animate true.
		presenter.showContent((mask & 1) != 0 ? true : animate);
	}

	public final void showContent(boolean animate) {
		slide(1, true, animate);
	}

	/**
	 * Shows view, adding it first when it is not a child yet, and runs done when the slide is over.
	 */
	public final void show(View view, boolean forward, e_2<? extends a.aj> done) {
		if (indexOfChild(view) < 0) {
			addView(view);
		}
		// The first child added shows without animation, as there is nothing to slide from.
		slide(indexOfChild(view), forward, getChildCount() > 1);
		// done waits for the in-animation's length; with no animation it runs as soon as the
		// posted task is handled.
		postDelayed(new SlideDoneTask(done), getInAnimation() != null ? getInAnimation().getDuration() : 0L);
	}

	private void slide(int index, boolean forward, boolean animate) {
		// Showing the child already displayed clears both animations, so nothing slides.
		if (animate && index != getDisplayedChild()) {
			setInAnimation(getContext(), forward ? AnimIds.slide_from_right : AnimIds.slide_from_left);
			setOutAnimation(getContext(), forward ? AnimIds.slide_to_left : AnimIds.slide_to_right);
		} else {
			setInAnimation(null);
			setOutAnimation(null);
		}
		setDisplayedChild(index);
	}
}
