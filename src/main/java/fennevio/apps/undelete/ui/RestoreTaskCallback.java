package fennevio.apps.undelete.ui;

import a.b_2;
import a.e_2;

import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.util.StreamBuilder;

/**
 * Wires a Drive upload: stream from the file, its start goes to the start callback, a result goes
 * on to the next file, and an error opens the dialog.
 */
@a.c.a.g
final class RestoreTaskCallback extends a.c.a.b<StreamBuilder, a.aj>
    implements b_2
{

    RestoreTaskCallback(ScanActivity activity, String folderId, PrependedIterator restorer, FileObject file, a.f end, a.f start)
    {
        this.activity = activity;
        this.folderId = folderId;
        this.restorer = restorer;
        this.file = file;
        this.end = end;
        this.start = start;
    }

    public final void configure(StreamBuilder builder)
    {
        builder.setStreamBlock((e_2)(new StorageVolumeProvider(this)));
        builder.setStartBlock((e_2)(new DriveStartRunnable(this)));
        builder.setSuccessBlock(new FileResultCallback(this));
        builder.setErrorBlock(new ErrorRetryCallback(this));
    }

    @Override
    public Object a(Object o)
    {
        configure((StreamBuilder) o);
        return a.aj.b;
    }

    final ScanActivity activity;
    final String folderId;
    final PrependedIterator restorer;
    final FileObject file;
    final a.f end;
    final a.f start;
}
