// Stand-in for the Dropbox Android SDK v1: an upload request handle (DropboxAPI.UploadRequest under its ProGuard
// name); upload() writes the stream into the local folder standing for the account, reporting progress as it writes.
package com.dropbox.client2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes the stream to a local file and builds the entry itself, unlike the Dropbox SDK, whose
 * upload request sends it to Dropbox and returns the server's entry.
 */
public class j {
    private final File target;
    private final String path;
    private final InputStream in;
    private final long length;
    private final ProgressListener listener;
    private volatile boolean aborted;

    j(File target, String path, InputStream in, long length, ProgressListener listener) {
        this.target = target;
        this.path = path;
        this.in = in;
        this.length = length;
        this.listener = listener;
    }

    public e upload() throws IOException {
        File parent = target.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) throw new IOException("cannot create " + parent);
        long sent = 0, last = 0;
        byte[] buf = new byte[8192];
        OutputStream out = new FileOutputStream(target);
        try {
            int n;
            while (sent < length && (n = in.read(buf, 0, (int) Math.min(buf.length, length - sent))) > 0) {
                if (aborted) throw new IOException("aborted");
                out.write(buf, 0, n);
                sent += n;
                long now = System.currentTimeMillis();
                if (listener != null && (sent == length || now - last >= listener.progressInterval())) {
                    listener.onProgress(sent, length);
                    last = now;
                }
            }
        } finally {
            out.close();
        }
        if (sent != length) throw new IOException("short stream: " + sent + " of " + length);
        e entry = new e();
        entry.path = path;
        entry.bytes = sent;
        entry.modified = target.lastModified();
        entry.rev = Long.toHexString(entry.modified);
        return entry;
    }

    public void abort() {
        aborted = true;
    }
}
