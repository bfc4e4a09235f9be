/*
 * Done block for RestoreFlowCallback. It continues the loop by calling backupNextFile with the
 * parent's iterator, path and start and end callbacks.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

@a.c.a.g
final class RestoreRunnable extends a.c.a.c<a.aj>
    implements e_2
{

    RestoreRunnable(RestoreFlowCallback parent)
    {
        this.parent = parent;
    }

    public final void restore()
    {
        parent.activity.backupNextFile(parent.restorer, parent.path, parent.start, parent.end);
    }

    @Override
    public Object a()
    {
        restore();
        return a.aj.b;
    }

    final RestoreFlowCallback parent;
}
