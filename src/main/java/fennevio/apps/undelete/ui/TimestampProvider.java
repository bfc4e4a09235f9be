/*
 * Size block for RestoreFlowCallback. Despite the method name, it returns the parent file's size,
 * which a() boxes to Long.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

@a.c.a.g
final class TimestampProvider extends a.c.a.c<Long>
    implements e_2
{

    TimestampProvider(RestoreFlowCallback parent)
    {
        this.parent = parent;
    }

    public final long getTimestamp()
    {
        return parent.file.getSize();
    }

    @Override
    public Object a()
    {
        return getTimestamp();
    }

    final RestoreFlowCallback parent;
}
