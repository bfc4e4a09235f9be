package fennevio.apps.undelete.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical stack of panels (scan and restore progress) that grows as panels are added; its
 * neighbour view (the main frame) takes the room left.
 */
public class GrowingLayout extends LinearLayout {
    private View neighbourView;

    public GrowingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setNeighbourView(View neighbourView) {
        this.neighbourView = neighbourView;
        updateVisibility();
    }

    @Override
    public void onViewAdded(View child) {
        // Counted after the super call, so the added or removed child is already reflected in
        // getChildCount.
        super.onViewAdded(child);
        updateVisibility();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        updateVisibility();
    }

    private void updateVisibility() {
        // GONE when empty, so the layout takes no room and the neighbour gets it all; visible
        // again once a panel is added.
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }
}
