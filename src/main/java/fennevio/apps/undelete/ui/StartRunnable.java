package fennevio.apps.undelete.ui;

import a.e_2;

/**
 * On done, it passes the current file to the skip callback so the flow moves on.
 */
@a.c.a.g
final class StartRunnable extends a.c.a.c<a.aj>
    implements e_2
{

    StartRunnable(RestoreFlowCallback parent)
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

    final RestoreFlowCallback parent;
}
