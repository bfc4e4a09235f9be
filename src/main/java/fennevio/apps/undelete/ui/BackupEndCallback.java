package fennevio.apps.undelete.ui;

import tiny.lib.misc.ObjectFactory;

/**
 * Ends the Dropbox upload chain on the main thread: removes the panel, toasts the target path when
 * every file went through, and clears the restoring flag.
 */
@a.c.a.g
final class BackupEndCallback extends a.c.a.c<a.aj>
    implements a.f
{

    BackupEndCallback(ScanActivity activity, String count)
    {
        this.activity = activity;
        this.count = count;
    }

    public final void onDone(boolean all)
    {
        RestoreFinishRunnable finish = new RestoreFinishRunnable(this, all);
        // Runs at once on the main thread; from any other thread it is posted there.
        if(a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread()))
            finish.run();
        else
            ObjectFactory.runOnUi(finish);
    }

    @Override
    public Object a(Object o)
    {
        // The argument must be a non-null Boolean, telling whether every file went through.
        onDone(((Boolean) o).booleanValue());
        return a.aj.b;
    }

    final ScanActivity activity;
    final String count;
}
