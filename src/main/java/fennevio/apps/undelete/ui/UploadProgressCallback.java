/*
 * Per-file progress callback for a restore upload. On the main thread it updates the shared
 * progress holder with the current counter, a progress text and the file's display name, then
 * checks the file against lastFile and may advance the counter. Off the main thread it posts a
 * FileProgressUpdater through runOnUi instead. index and lastFile are holders shared by reference
 * with the creator, and this method writes them only in the main-thread branch.
 */
package fennevio.apps.undelete.ui;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.ui.base.ProgressHolder;

import java.util.Collection;
import java.util.List;

import tiny.lib.misc.ObjectFactory;
import tiny.lib.ext.android.ui.UiKit;

@a.c.a.g
final class UploadProgressCallback extends a.c.a.c<a.aj>
    implements a.f
{

    UploadProgressCallback(ScanActivity activity, a.c.a.j index, List files, ProgressHolder progressView, a.c.a.l lastFile)
    {
        this.activity = activity;
        this.index = index;
        this.files = files;
        this.progressView = progressView;
        this.lastFile = lastFile;
    }

    public final void onFileUploaded(FileObject file)
    {
        a.c.a.d.b(file, "file");
        UiKit.INSTANCE.executor();
        boolean isMain;
        if(isMain = a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread()))
        {
            progressView.setIndeterminate(false);
            progressView.setProgress(index.a);
            progressView.setProgressText(activity.getString(ResourceIds.restore_files_progress, new Object[] {
                Integer.valueOf(index.a), Integer.valueOf(a.n.c(files))
            }));
            progressView.setMessage(activity.getString(ResourceIds.uploading_file, new Object[] {
                file.getDisplayName()
            }));
            // The display reads index.a before this step, so with index.a at 2 the bar and text
            // show 2, and only afterwards can index.a become 3.
            if(!a.c.a.d.a((FileObject) lastFile.a, file))
            {
                index.a++;
                lastFile.a = file;
            }
            return;
        } else
        {
            ObjectFactory.runOnUi(new FileProgressUpdater(this, file));
            return;
        }
    }

    @Override
    public Object a(Object o)
    {
        onFileUploaded((FileObject) o);
        return a.aj.b;
    }

    final ScanActivity activity;
    final a.c.a.j index;
    final List files;
    final ProgressHolder progressView;
    final a.c.a.l lastFile;
}
