/*
 * Helper object, made only through create, that builds the intent launching ScanActivity for one
 * storage volume and exposes the activity's tag and extra-key constants.
 */
package fennevio.apps.undelete.ui;

import android.content.Intent;
import android.os.Parcelable;

import fennevio.apps.undelete.storage.StorageVolume;

import tiny.lib.misc.blob.IntentFactory;

@a.c.a.e
public final class ScanActivityIntents {
    public static final a.e.a.a.e logger = a.e.a.a.a_2.a(ScanActivityIntents.class);

    public final Intent createIntent(StorageVolume volume) {
        a.c.a.d.b(volume, "volume");
        // The volume travels as an extra under the key returned by getVolumeExtra.
        Intent intent = IntentFactory.intentFor(ScanActivity.class).putExtra(getVolumeExtra(), volume);
        a.c.a.d.a(intent, "IntentUtils.getIntent(ja\u2026tra(EXTRA_VOLUME, volume)");
        return intent;
    }

    private ScanActivityIntents() {
    }

    public static final ScanActivityIntents create() {
        return new ScanActivityIntents();
    }

    public final String getTag() {
        return ScanActivity.tag;
    }

    public final String getVolumeExtra() {
        return ScanActivity.extraVolumeKey;
    }

    public final String getPathExtra() {
        return ScanActivity.sortChangedEvent;
    }
}
