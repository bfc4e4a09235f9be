/*
 * Configures a StreamConfig for one file's upload. The stream opens through StorageProvider and
 * the size comes from TimestampProvider, which returns the file's size. Byte progress goes to
 * UploadBytesCallback, start to DropboxStartRunnable, errors to ErrorSkipCallback's dialog, and
 * completion to RestoreRunnable, which continues with backupNextFile. Every helper reads the file,
 * path, iterator and callbacks from this object.
 */
package fennevio.apps.undelete.ui;

import a.b_2;
import a.e_2;

import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.util.StreamConfig;

@a.c.a.g
final class RestoreFlowCallback extends a.c.a.b<StreamConfig, a.aj>
    implements b_2
{

    RestoreFlowCallback(ScanActivity activity, a.f end, PrependedIterator restorer, a.f start, FileObject file, String path)
    {
        this.activity = activity;
        this.end = end;
        this.restorer = restorer;
        this.start = start;
        this.file = file;
        this.path = path;
    }

    public final void configure(StreamConfig frb)
    {
        frb.setOpenStream((e_2)(new StorageProvider(this)));
        frb.setSizeProvider((e_2)(new TimestampProvider(this)));
        frb.setProgressCallback(new UploadBytesCallback(this));
        frb.setStartBlock((e_2)(new DropboxStartRunnable(this)));
        frb.setErrorBlock(new ErrorSkipCallback(this));
        frb.setDoneBlock((e_2)(new RestoreRunnable(this)));
    }

    @Override
    public Object a(Object o)
    {
        configure((StreamConfig) o);
        return a.aj.b;
    }

    final ScanActivity activity;
    final a.f end;
    final PrependedIterator restorer;
    final a.f start;
    final FileObject file;
    final String path;
}
