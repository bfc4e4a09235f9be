// Stand-in for the Dropbox Android SDK v1: an entry's metadata (DropboxAPI.Entry under its ProGuard name).
package com.dropbox.client2;

public class e {
    public String path;
    public long bytes;
    public String rev;
    public long modified;
    public boolean isDir;
}
