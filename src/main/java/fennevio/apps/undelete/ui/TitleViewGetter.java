/*
 * Looks up the child with the title id inside the held view and returns it as a TextView. If the
 * lookup yields null and the call before it returns, an a.ai is thrown instead of null being
 * returned.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

import android.view.View;
import android.widget.TextView;

import fennevio.apps.undelete.ViewIds;

@a.c.a.g
final class TitleViewGetter extends a.c.a.c<TextView> implements e_2
{
    final View view;

    public final TextView findTitleView()
    {
        View v = view.findViewById(ViewIds.title);

        if (v == null)
        {
            a.c.a.d.a();
        }

        if (v == null)
        {
            throw new a.ai("android.view.View cannot be cast to android.widget.TextView");
        }
        else
        {
            // A non-null view that is not a TextView fails here with ClassCastException.
            return (TextView) v;
        }
    }

    TitleViewGetter(View view)
    {
        super();
        this.view = view;
    }

    @Override
    public Object a()
    {
        return findTitleView();
    }
}
