package tiny.lib.ext.android.app;

import tiny.lib.misc.BaseApplication;
import tiny.lib.misc.app.ActivityTracker;

/**
 * The app's Application base: BaseApplication's one-time setup, the static instance, activity
 * tracking and preference delegates.
 */
public class ExApplication extends BaseApplication {

    public static ExApplication instance;

    private AppPreferences preferences;

    @Override
    public void onCreate() {
        // Set before BaseApplication.init, so onInit code can already use the instance.
        instance = this;
        registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE);
        super.onCreate();
    }

    /**
     * Built on first call and reused afterwards.
     */
    public final AppPreferences getPreferences() {
        if (preferences == null) {
            preferences = new AppPreferences(this);
        }
        return preferences;
    }
}
