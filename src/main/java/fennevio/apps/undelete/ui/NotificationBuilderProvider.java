/*
 * Supplier whose a() makes a fresh NotificationCompat.Builder bound to the activity on every call,
 * so keeping one builder is left to the caller.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

@a.c.a.g
final class NotificationBuilderProvider extends a.c.a.c<NotificationCompat.Builder> implements e_2 {

    final ScanActivity activity;

    public final NotificationCompat.Builder createBuilder() {
        return new NotificationCompat.Builder(this.activity);
    }

    NotificationBuilderProvider(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object a() {
        return createBuilder();
    }
}
