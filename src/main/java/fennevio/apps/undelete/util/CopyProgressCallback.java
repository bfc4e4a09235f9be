package fennevio.apps.undelete.util;

import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.ui.base.ProgressListener;

import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import tiny.lib.misc.ObjectFactory;

/**
 * Gets the running byte count of a restore: ends the copy with an InterruptedException once abort
 * is set, and shows each new whole percentage of the file's size on the UI thread.
 */
@a.c.a.g
final class CopyProgressCallback extends a.c.a.c<a.aj> implements a.f {
    final long size;
    final AtomicBoolean abort;
    final boolean showPercent;
    final ProgressListener progress;
    final FileObject file;
    final OutputStream out;
    private int shown = 0;

    public final void onCopied(long copied) {
        if (abort.get()) {
            // The function type cannot declare checked exceptions, so InterruptedException is
            // thrown unchecked; the copy stops at the first count after abort is set.
            throw CopyProgressCallback.<RuntimeException>sneakyThrow(new InterruptedException("restore aborted"));
        }
        // Zero size shows 0 instead of dividing by zero; the cap holds 100 when more bytes arrive
        // than size. For example, 512 of 2048 bytes gives 25.
        int percent = size > 0L ? (int) Math.min(100L, copied * 100L / size) : 0;
        // Posts only when the whole percentage changes, so at most about 101 UI posts per file.
        if (percent != shown) {
            shown = percent;
            ObjectFactory.runOnUi(new CopyProgressUpdate(progress, percent, showPercent));
        }
    }

    CopyProgressCallback(long size, AtomicBoolean abort, boolean showPercent, ProgressListener progress,
            FileObject file, OutputStream out) {
        super();
        this.size = size;
        this.abort = abort;
        this.showPercent = showPercent;
        this.progress = progress;
        this.file = file;
        this.out = out;
    }

    // rethrows a checked exception through the function type, as Kotlin does
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public Object a(Object copied) {
        onCopied(((Number) copied).longValue());
        return a.aj.b;
    }
}
