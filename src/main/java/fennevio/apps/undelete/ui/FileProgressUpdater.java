/*
 * Runnable that updates the upload progress view for one file, using the counter and last-file
 * state that UploadProgressCallback shares across runs.
 */
package fennevio.apps.undelete.ui;

import fennevio.apps.undelete.R;
import fennevio.apps.undelete.storage.FileObject;

import java.util.Collection;

@a.c.a.g
public final class FileProgressUpdater implements Runnable {
    final UploadProgressCallback callback;
    final FileObject file;

    @Override
    public final void run() {
        this.callback.progressView.setIndeterminate(false);
        // The bar and the progress text both show the counter as it stands before this run's
        // update.
        this.callback.progressView.setProgress(this.callback.index.a);
        this.callback.progressView.setProgressText(this.callback.activity.getString(R.string.restore_files_progress, new Object[]{Integer.valueOf(this.callback.index.a), Integer.valueOf(a.n.c(this.callback.files))}));
        this.callback.progressView.setMessage(this.callback.activity.getString(R.string.uploading_file, new Object[]{this.file.getDisplayName()}));
        // The counter and lastFile change only when the check against lastFile fails, so a further
        // run for the same file leaves both as they are.
        if (!a.c.a.d.a((FileObject) this.callback.lastFile.a, this.file)) {
            this.callback.index.a++;
            this.callback.lastFile.a = this.file;
        }
    }

    FileProgressUpdater(UploadProgressCallback receiver, FileObject fileObject) {
        this.callback = receiver;
        this.file = fileObject;
    }
}
