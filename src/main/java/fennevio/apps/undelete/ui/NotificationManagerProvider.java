/*
 * Supplier that fetches the notification system service from the activity and returns it as a
 * NotificationManager.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

import android.app.NotificationManager;
import android.content.Context;

@a.c.a.g
final class NotificationManagerProvider extends a.c.a.c<NotificationManager> implements e_2 {

    final ScanActivity activity;

    public final NotificationManager getNotificationManager() {
        Object systemService = this.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null service reaches a.c.a.d.a() and then, if that call returns, the a.ai throw below;
        // only a non-null result is ever cast.
        if (systemService == null) {
            a.c.a.d.a();
        }
        if (systemService != null) {
            return (NotificationManager) systemService;
        }
        throw new a.ai("kotlin.Any cannot be cast to android.app.NotificationManager");
    }

    NotificationManagerProvider(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object a() {
        return getNotificationManager();
    }
}
