/*
 * Pager listener that ends the activity's contextual action mode whenever another page is
 * selected, so a selection made on one page is not left active on the next; the scrolling
 * callbacks do nothing.
 */
package fennevio.apps.undelete.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.view.ActionMode;

@a.c.a.g
public final class ActionModeFinishingPageListener implements ViewPager.OnPageChangeListener {

    public static final a.e.a.a.e logger = a.e.a.a.a_2.a(ActionModeFinishingPageListener.class);
    final ScanActivity activity;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // No action mode may be open, in which case selecting a page changes nothing.
        ActionMode actionMode = ScanActivity.getActionModeOf(this.activity);
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    ActionModeFinishingPageListener(ScanActivity activity) {
        this.activity = activity;
    }
}
