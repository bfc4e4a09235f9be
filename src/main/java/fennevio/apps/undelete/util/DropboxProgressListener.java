/*
 * Passes each Dropbox progress report, with its progress and total values, straight to the
 * progress callback of the StreamConfig given at construction.
 */
package fennevio.apps.undelete.util;

import com.dropbox.client2.ProgressListener;

@a.c.a.g
public final class DropboxProgressListener extends ProgressListener {
    public static final a.e.a.a.e LOG = a.e.a.a.a_2.a(DropboxProgressListener.class);
    final StreamConfig callbacks;

    @Override
    public void onProgress(long progress, long total) {
        callbacks.getProgressCallback().a(progress, total);
    }

    DropboxProgressListener(StreamConfig callbacks) {
        this.callbacks = callbacks;
    }
}
