package tiny.lib.misc.app;

import android.view.View;

/**
 * Row view holder kept in its view's tag, so a recycled view gives its holder back.
 */
public class ExViewHolder {

    public final View root;

    public ExViewHolder(View root) {
        this.root = root;
        root.setTag(this);
    }

    /**
     * Null for a view never given a holder; a tag of another type throws ClassCastException.
     */
    public static ExViewHolder obtain(View view) {
        return (ExViewHolder) view.getTag();
    }
}
