/*
 * ArrayAdapter of String lines that shows each line in a TextView inflated from the layout id
 * given at construction.
 */
package fennevio.apps.undelete.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

@a.c.a.e
final class TextLineAdapter extends ArrayAdapter {

    public static final a.e.a.a.e LOG = a.e.a.a.a_2.a(TextLineAdapter.class);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        a.c.a.d.b(parent, "parent");
        // A recycled view is reused only when it is already a TextView, and otherwise a new one is
        // inflated, so the layout's root must be a TextView.
        TextView textView = (TextView) ((convertView instanceof TextView ? convertView : null));
        if (textView == null){
            Context context;
            context = parent.getContext();
            if (context == null) {
                a.c.a.d.a();
            }
            View layout;
            layout = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            if (layout == null) {
                a.c.a.d.a();
            }

            if (layout == null)
                throw new a.ai("android.view.View cannot be cast to android.widget.TextView");
            textView = (TextView)layout;
        }
            textView.setText((String)getItem(position));
            return textView;
    }

    private final int layoutResId;


    public TextLineAdapter(Context context, int layoutResId) {
        // Passes 0 as the resource because getView inflates layoutResId itself and never uses
        // ArrayAdapter's own view creation.
        super(context, 0);
        this.layoutResId = layoutResId;
    }
}
