/*
 * On each call, looks up the ViewIds.title child of the given view and returns it as a TextView.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

import android.view.View;
import android.widget.TextView;

import fennevio.apps.undelete.ViewIds;

@a.c.a.g
final class TitleViewProvider extends a.c.a.c<TextView>
    implements e_2
{

    TitleViewProvider(View view)
    {
        this.view = view;
    }

    public final TextView getTitle()
    {
        // A found view that is not a TextView makes the cast below throw ClassCastException.
        Object found = view.findViewById(ViewIds.title);
        if(found == null)
        {
            a.c.a.d.a();
        }
        if(found == null)
        {
            throw new a.ai("android.view.View cannot be cast to android.widget.TextView");
        } else
        {
            return (TextView)found;
        }
    }

    @Override
    public Object a()
    {
        return getTitle();
    }

    final View view;
}
