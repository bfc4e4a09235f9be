/*
 * Media scan completion callback that ignores its result; the shared INSTANCE serves callers that
 * need no notice when scanning finishes.
 */
package fennevio.apps.undelete.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

@a.c.a.g
final class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {
    static final EmptyScanListener INSTANCE = new EmptyScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
