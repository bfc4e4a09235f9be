package fennevio.apps.undelete.ui;

import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.ui.base.ProgressHolder;

import java.util.List;

import tiny.lib.misc.ObjectFactory;

/**
 * Shows which file the Dropbox upload has started and how many of the files are done; the panel
 * is updated on the main thread.
 */
@a.c.a.g
final class BackupFileStartCallback extends a.c.a.c<a.aj>
    implements a.f
{

    BackupFileStartCallback(ScanActivity activity, a.c.a.j counter, List files, ProgressHolder progress, a.c.a.l current)
    {
        this.activity = activity;
        this.counter = counter;
        this.files = files;
        this.progress = progress;
        this.current = current;
    }

    /**
     * Called as each file's upload starts. The panel update runs directly on the main thread and
     * is posted there from any other thread.
     */
    public final void onFileStarted(FileObject file)
    {
        a.c.a.d.b(file, "file");
        RestoreProgressRunnable update = new RestoreProgressRunnable(this, file);
        if(a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread()))
            update.run();
        else
            ObjectFactory.runOnUi(update);
    }

    @Override
    public Object a(Object o)
    {
        // The argument must be the FileObject whose upload started.
        onFileStarted((FileObject) o);
        return a.aj.b;
    }

    final ScanActivity activity;
    final a.c.a.j counter;
    final List files;
    final ProgressHolder progress;
    final a.c.a.l current;
}
