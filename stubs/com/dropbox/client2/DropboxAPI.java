// Stand-in for the Dropbox Android SDK v1 client (DropboxAPI with its sign-in session): a local folder stands for the
// Dropbox account (system property "dropbox.root", else <files dir>/dropbox); the session is always linked.
package com.dropbox.client2;

import android.content.Context;

import java.io.File;
import java.io.InputStream;

public class DropboxAPI {
    private final Context context;

    public DropboxAPI(Context context) {
        this.context = context;
    }

    public boolean isLinked() {
        return true;
    }

    public j putFileOverwriteRequest(String path, InputStream in, long length, ProgressListener listener) {
        String dir = System.getProperty("dropbox.root");
        File root = dir != null ? new File(dir) : new File(context.getFilesDir(), "dropbox");
        return new j(new File(root, path.startsWith("/") ? path.substring(1) : path), path, in, length, listener);
    }
}
