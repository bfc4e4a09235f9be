/*
 * Builds the Intent that opens PreviewActivity for one file on a given volume, and hands out
 * instances only through newInstance.
 */
package fennevio.apps.undelete.ui;

import android.content.Intent;
import android.os.Parcelable;

import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.util.FileSystemScanner;

@a.c.a.e
public final class PreviewIntents {
    public static final a.e.a.a.e LOG = a.e.a.a.a_2.a(PreviewIntents.class);

    public final Intent createIntent(FileObject file, StorageVolume volume) {
        a.c.a.d.b(file, "file");
        // The file's options go under the key from FileSystemScanner.holder.getIndexName rather
        // than a fixed constant, and the volume goes under EXTRA_VOLUME. PreviewActivity must read
        // both extras with these same keys.
        Intent intent = tiny.lib.ext.android.AndroidExtensions.createIntentWithDefaults(PreviewActivity.class, null, 1).putExtra(FileSystemScanner.holder.getIndexName(), file.getOptions()).putExtra(PreviewActivity.EXTRA_VOLUME, volume);
        a.c.a.d.a(intent, "javaClass<PreviewActivit\u2026ity.EXTRA_VOLUME, volume)");
        return intent;
    }

    private PreviewIntents() {
    }

    public static final PreviewIntents newInstance() {
        return new PreviewIntents();
    }
}
