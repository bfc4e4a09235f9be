/*
 * Copies a ViewGroup's direct children into a list, so callers can loop over them even if the
 * group's children change during the loop.
 */
package tiny.lib.extensions.ui;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * ViewGroup helpers.
 */
public final class ViewGroups {

    /**
     * The direct children, as a snapshot taken now.
     */
    public static Iterable<View> children(ViewGroup group) {
        int count = group.getChildCount();
        // Sized to the child count, so the list never has to grow.
        ArrayList<View> list = new ArrayList<View>(count);
        for (int i = 0; i < count; i++) {
            list.add(group.getChildAt(i));
        }
        return list;
    }

    private ViewGroups() {
    }
}
