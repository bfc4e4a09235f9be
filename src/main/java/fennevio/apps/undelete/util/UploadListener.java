/*
 * Listener for a Dropbox upload: it forwards start, completion and error to the TransferCallbacks
 * blocks of the shared StreamConfig and, after completion or error, closes the upload stream.
 */
package fennevio.apps.undelete.util;

import java.io.InputStream;

import tiny.lib.log.TinyLog;
import tiny.lib.sync.TaskCallback;

@a.c.a.g
public final class UploadListener implements TaskCallback {
    public static final a.e.a.a.e LOG = a.e.a.a.a_2.a(UploadListener.class);
    final InputStream stream;
    final StreamConfig callbacks;

    @Override
    public void onCompleted(String path) {
        ((TransferCallbacks) callbacks).getDoneBlock().a();
        // The done block runs before the stream is closed; a null stream is skipped, and a close
        // failure is logged under safeCall and not rethrown.
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (Exception e) {
            TinyLog.warn("safeCall", e, new Object[0]);
        }
    }

    @Override
    public void onStarted(String path) {
        ((TransferCallbacks) callbacks).getStartBlock().a();
    }

    @Override
    public void onError(String path, int code) {
        ((TransferCallbacks) callbacks).getErrorBlock().a(code);
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (Exception e) {
            TinyLog.warn("safeCall", e, new Object[0]);
        }
    }

    UploadListener(InputStream stream, StreamConfig callbacks) {
        this.stream = stream;
        this.callbacks = callbacks;
    }
}
