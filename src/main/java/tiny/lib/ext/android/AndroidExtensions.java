/*
 * Builds explicit Intents and PendingIntents. The WithDefaults variants take a bit mask naming
 * which arguments to ignore in favour of a default, so callers get default parameters. Each
 * PendingIntent built here also gets FLAG_IMMUTABLE.
 */
package tiny.lib.ext.android;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import tiny.lib.misc.context.AppContext;

/**
 * Intent and PendingIntent helpers; a missing context means the application context.
 */
public final class AndroidExtensions {
    private AndroidExtensions() {
    }

    public static long seconds(int seconds) {
        // Milliseconds, e.g. seconds(5) is 5000; the long multiply avoids the int overflow that
        // would start at about 24.8 days.
        return seconds * 1000L;
    }

    public static Intent createIntent(Class<?> clazz, String action) {
        Intent intent = new Intent(AppContext.getContext(), clazz);
        if (action != null) {
            intent.setAction(action);
        }
        return intent;
    }

    // Bit 1: no action.
    public static Intent createIntentWithDefaults(Class<?> clazz, String action, int mask) {
        return createIntent(clazz, (mask & 1) != 0 ? null : action);
    }

    // Bits 1, 2, 4: request code 0, flags FLAG_UPDATE_CURRENT, the application context.
    public static PendingIntent servicePendingIntentWithDefaults(Intent intent, int requestCode, int flags, Context context, int mask) {
        // E.g. mask 3 gives request code 0 and FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE, ignoring both
        // values passed in.
        return PendingIntent.getService(contextOf(context, mask), (mask & 1) != 0 ? 0 : requestCode, intent, flagsOf(flags, mask));
    }

    public static PendingIntent activityPendingIntentWithDefaults(Intent intent, int requestCode, int flags, Context context, int mask) {
        return PendingIntent.getActivity(contextOf(context, mask), (mask & 1) != 0 ? 0 : requestCode, intent, flagsOf(flags, mask));
    }

    private static Context contextOf(Context context, int mask) {
        // A null context also falls back to the application context, even with bit 4 clear.
        return (mask & 4) != 0 || context == null ? AppContext.getContext() : context;
    }

    private static int flagsOf(int flags, int mask) {
        // FLAG_IMMUTABLE is added whatever the flags or mask say.
        return ((mask & 2) != 0 ? PendingIntent.FLAG_UPDATE_CURRENT : flags) | PendingIntent.FLAG_IMMUTABLE;
    }
}
