// Stand-in for the Dropbox Android SDK v1: an item of a folder listing (ProGuard name); shaped like an entry.
package com.dropbox.client2;

public class f extends e {
}
