/*
 * Supplier that builds a pending intent opening ScanActivity, with the activity as context; each
 * call builds it anew.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

import android.app.PendingIntent;
import android.content.Context;

import tiny.lib.ext.android.AndroidExtensions;

@a.c.a.g
final class ResumePendingIntentProvider extends a.c.a.c<PendingIntent> implements e_2 {

    final ScanActivity activity;

    public final PendingIntent createPendingIntent() {
        return AndroidExtensions.activityPendingIntentWithDefaults(AndroidExtensions.createIntentWithDefaults(ScanActivity.class, null, 1), 0, 0, this.activity, 2);
    }

    ResumePendingIntentProvider(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object a() {
        return createPendingIntent();
    }
}
