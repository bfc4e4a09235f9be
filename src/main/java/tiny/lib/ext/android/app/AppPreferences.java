package tiny.lib.ext.android.app;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Property delegates over the app's default SharedPreferences.
 */
public final class AppPreferences {
    final Context context;

    AppPreferences(Context context) {
        this.context = context;
    }

    /**
     * Key is the string resource keyRes, default the bool resource defRes.
     */
    public final a.d.k<? super Object, Boolean> booleanPref(int keyRes, int defRes) {
        return new BooleanPref(PreferenceManager.getDefaultSharedPreferences(context),
                context.getString(keyRes), context.getResources().getBoolean(defRes));
    }
}
