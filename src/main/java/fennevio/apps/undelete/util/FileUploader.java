/*
 * Starts a Dropbox upload: the caller's block fills a StreamConfig, whose open-stream and size
 * blocks supply the data and its length, and UploadListener and DropboxProgressListener carry
 * later events back to that same config.
 */
package fennevio.apps.undelete.util;

import a.b_2;
import a.e_2;

import java.io.InputStream;

import tiny.lib.log.TinyLog;
import tiny.lib.sync.DropboxManager;

@a.c.a.g
public final class FileUploader {
    public static final void upload(DropboxManager client, String outPath, b_2<? super StreamConfig, ? extends a.aj> sync) {
        a.c.a.d.b(outPath, "path");
        a.c.a.d.b(sync, "block");
        StreamConfig callbacks = new StreamConfig();
        sync.a(callbacks);
        // The stream is opened before the try, so a failure here reaches the caller without
        // running the error block.
        InputStream inputStream = (InputStream) ((e_2) (callbacks.getOpenStream())).a();
        try {
            DropboxProgressListener listener = new DropboxProgressListener(callbacks);
            client.uploadFile(inputStream, ((Number) ((e_2) (callbacks.getSizeProvider())).a()).longValue(), outPath, new UploadListener(inputStream, callbacks), listener);
        } catch (Exception e) {
            ((TransferCallbacks) callbacks)
                    .getErrorBlock().a(DropboxManager.UNKNOWN_ERROR_CODE);
            // Closes the stream here because otherwise only UploadListener's completion and error
            // paths close it.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception closeError) {
                TinyLog.warn("safeCall", closeError, new Object[0]);
            }
        }
    }
}
