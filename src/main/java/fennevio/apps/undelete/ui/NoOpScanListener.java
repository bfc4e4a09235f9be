/*
 * Completion listener that ignores every scan result. FileSaveTask passes its shared INSTANCE to
 * MediaScannerConnection.scanFile.
 */
package fennevio.apps.undelete.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

@a.c.a.g
final class NoOpScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }

    static final NoOpScanListener INSTANCE = new NoOpScanListener();
}
