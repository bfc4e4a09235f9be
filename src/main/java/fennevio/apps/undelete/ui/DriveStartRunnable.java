package fennevio.apps.undelete.ui;

import a.e_2;

/**
 * When the upload starts, it passes the file to the start callback.
 */
@a.c.a.g
final class DriveStartRunnable extends a.c.a.c<a.aj>
    implements e_2
{

    DriveStartRunnable(RestoreTaskCallback parent)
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

    final RestoreTaskCallback parent;
}
