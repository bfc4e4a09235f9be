/*
 * Looks up the subTitle view inside the given view and returns it as a TextView.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

import android.view.View;
import android.widget.TextView;

@a.c.a.g
final class SubtitleViewProvider extends a.c.a.c<TextView> implements e_2 {
    public final TextView find() {
        View view = this.view.findViewById(fennevio.apps.undelete.ViewIds.subTitle);
        if (view == null) {
            a.c.a.d.a();
        }

        if (view == null)
            throw new a.ai("android.view.View cannot be cast to android.widget.TextView");
        // The cast throws ClassCastException if the subTitle id belongs to a view that is not a
        // TextView.
        return (TextView)view;
    }

    SubtitleViewProvider(View view) {
        super();
        this.view = view;
    }

    final View view;
    @Override
    public Object a() {
        return find();
    }
}
