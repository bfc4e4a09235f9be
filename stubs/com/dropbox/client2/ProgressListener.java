// Stand-in for the Dropbox Android SDK v1 (com.dropbox.client2, ProGuard names): byte progress of a transfer.
package com.dropbox.client2;

public abstract class ProgressListener {
    public abstract void onProgress(long bytes, long total);

    /** Minimum time in ms between two progress reports. */
    public long progressInterval() {
        return 500;
    }
}
