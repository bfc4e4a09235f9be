/*
 * Tracks the foreground activity through lifecycle callbacks. Each resume stores a new weak
 * reference to the resumed activity, and destroying that same activity clears it. So
 * getCurrentActivity() returns null before any resume, after the tracked activity is destroyed, or
 * once it has been garbage-collected. The field is volatile, so every thread sees the latest
 * reference.
 */
package tiny.lib.misc.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Remembers the last resumed activity, held weakly, until it is destroyed. Registered by
 * ExApplication.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static final ActivityTracker INSTANCE = new ActivityTracker();

    private static volatile WeakReference<Activity> current;

    public static Activity getCurrentActivity() {
        WeakReference<Activity> ref = current;
        return ref != null ? ref.get() : null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // If an older activity is destroyed after a newer one has resumed, the newer reference
        // stays in place.
        if (getCurrentActivity() == activity) {
            current = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    private ActivityTracker() {
    }
}
