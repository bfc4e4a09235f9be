package fennevio.apps.undelete.ui;

import a.e_2;

/**
 * On done, it hands the current file to the skip callback to continue the flow.
 */
@a.c.a.g
final class StartRunnable2 extends a.c.a.c<a.aj>
    implements e_2
{

    StartRunnable2(RestoreTaskCallback parent)
    {
        this.parent = parent;
    }

    public final void start()
    {
        parent.onSkip.a(parent.file);
    }

    @Override
    public Object a()
    {
        start();
        return a.aj.b;
    }

    final RestoreTaskCallback parent;
}
