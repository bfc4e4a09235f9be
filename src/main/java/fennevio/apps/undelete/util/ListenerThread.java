/*
 * Adapts the file system's scan callbacks for FileSystemScanner. Progress is forwarded as a
 * percent and a message, and each found file is handed to a Dispatcher that batches files for its
 * callback. An error is stored as a failed ErrorMessageSource in the result holder shared with the
 * scanner, and onFinished does nothing.
 */
package fennevio.apps.undelete.util;

import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.FileSystemCallbackAdapter;
import fennevio.apps.undelete.ui.base.ErrorMessageSource;

import tiny.lib.ext.android.async.Dispatcher;

/**
 * The scan's listener: progress goes to the caller's callback, found files to the dispatcher, and
 * an error becomes the scan's failed result.
 */
@a.c.a.g
final class ListenerThread extends FileSystemCallbackAdapter {
    final FileSystemScanner owner;
    final a.c.a.l<ErrorMessageSource> result;
    final a.g<? super Integer, ? super String, ? extends a.aj> progress;
    final Dispatcher<FileObject> dispatcher;

    @Override
    public void onProgress(int percent, String message) {
        progress.a(Integer.valueOf(percent), message);
    }

    @Override
    public void onFileFound(FileObject file) {
        dispatcher.dispatch(file);
    }

    @Override
    public void onError(int code, String message) {
        // Overwrites any earlier value, so after several errors only the last message remains; the
        // code argument is not kept.
        result.a = new ErrorMessageSource(false, message, false, 4);
    }

    @Override
    public void onFinished() {
    }

    ListenerThread(FileSystemScanner owner, a.c.a.l<ErrorMessageSource> result,
            a.g<? super Integer, ? super String, ? extends a.aj> progress, Dispatcher<FileObject> dispatcher) {
        this.owner = owner;
        this.result = result;
        this.progress = progress;
        this.dispatcher = dispatcher;
    }
}
