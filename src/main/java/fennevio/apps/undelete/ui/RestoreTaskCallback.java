package fennevio.apps.undelete.ui;

import a.b_2;
import a.e_2;

import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.util.StreamBuilder;

/**
 * Wires a Drive upload: stream from the file, done goes to skip, a result goes on to the next
 * file, and an error opens the dialog.
 */
@a.c.a.g
final class RestoreTaskCallback extends a.c.a.b<StreamBuilder, a.aj>
    implements b_2
{

    RestoreTaskCallback(ScanActivity activity, String name, PrependedIterator restorer, FileObject file, a.f onRetry, a.f onSkip)
    {
        this.activity = activity;
        this.name = name;
        this.restorer = restorer;
        this.file = file;
        this.onRetry = onRetry;
        this.onSkip = onSkip;
    }

    public final void configure(StreamBuilder builder)
    {
        builder.setStreamBlock((e_2)(new StorageVolumeProvider(this)));
        builder.setStartBlock((e_2)(new StartRunnable2(this)));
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
    final String name;
    final PrependedIterator restorer;
    final FileObject file;
    final a.f onRetry;
    final a.f onSkip;
}
