package fennevio.apps.undelete.ui;

import a.e_2;

import android.view.View;
import android.widget.TextView;

import fennevio.apps.undelete.ViewIds;

/**
 * Looks up the subtitle view. A missing view fails fast instead of returning null.
 */
@a.c.a.g
final class SubTitleViewProvider extends a.c.a.c<TextView>
    implements e_2
{

    SubTitleViewProvider(View view)
    {
        this.view = view;
    }

    public final TextView getSubTitle()
    {
        Object found = view.findViewById(ViewIds.subTitle);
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
        return getSubTitle();
    }

    final View view;
}
