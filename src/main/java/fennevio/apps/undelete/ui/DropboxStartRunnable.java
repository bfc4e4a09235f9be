package fennevio.apps.undelete.ui;

import a.e_2;

/**
 * When the upload starts, it passes the file to the start callback.
 */
@a.c.a.g
final class DropboxStartRunnable extends a.c.a.c<a.aj>
    implements e_2
{

    DropboxStartRunnable(RestoreFlowCallback parent)
    {
        this.parent = parent;
    }

    public final void start()
    {
        // Invoked through a() with no argument; it forwards the parent's file to its start
        // callback.
        parent.start.a(parent.file);
    }

    @Override
    public Object a()
    {
        start();
        return a.aj.b;
    }

    final RestoreFlowCallback parent;
}
