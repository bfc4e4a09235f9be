/*
 * Wraps one mutable LinearLayout.LayoutParams that the chained setters change in place. build()
 * returns that same object every time, so any setter called after build() also changes params
 * already given to a view.
 */
package tiny.lib.misc.layout;

import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Builds LinearLayout.LayoutParams in code: params(FILL, WRAP).weight(1f).margins(0, 6, 0, 6).build().
 * Margins are in pixels as given.
 */
public final class LayoutHelper {
    public static final int FILL = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    private final LinearLayout.LayoutParams params;

    private LayoutHelper(int width, int height) {
        params = new LinearLayout.LayoutParams(width, height);
    }

    /**
     * Fills the parent in both directions.
     */
    public static LayoutHelper defaultParams() {
        return new LayoutHelper(FILL, FILL);
    }

    public static LayoutHelper params(int width, int height) {
        return new LayoutHelper(width, height);
    }

    public LayoutHelper weight(float weight) {
        // Weight shares out the space left in the parent. Weights of 1f and 2f on two children
        // split it 1:2.
        params.weight = weight;
        return this;
    }

    public LayoutHelper margins(int left, int top, int right, int bottom) {
        params.setMargins(left, top, right, bottom);
        return this;
    }

    public LinearLayout.LayoutParams build() {
        return params;
    }
}
