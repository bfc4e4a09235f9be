/*
 * Application base that runs one-time setup and passes memory events on to registered callbacks. A
 * static flag makes init run once, whether it is called from onCreate or earlier from another
 * context; it sets up logging and ObjectFactory, then calls onInit when the application is a
 * BaseApplication. onInit and onAfterCreate set static flags that init and onCreate check
 * afterwards, so an override that skips the super call fails with a RuntimeException.
 */
package tiny.lib.misc;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Set;
import java.util.WeakHashMap;

import tiny.lib.log.TinyLog;
import tiny.lib.misc.util.callback.MemoryCallback;
import tiny.lib.misc.util.collection.WeakSets;

public class BaseApplication extends Application {

    private static boolean initialized;

    private static boolean initDone;
    private static boolean afterCreateDone;
    /**
     * Backed by a WeakHashMap, so a callback stays registered only while something else still
     * references it.
     */
    private Set<MemoryCallback> callbacks = WeakSets.fromMap(new WeakHashMap<MemoryCallback, Object>());

    public static void init(Context context) {
        if (!initialized) {
            initialized = true;
            Context appContext = context.getApplicationContext();

            // Logging and the factory are set up before onInit, so subclass setup can use them.
            TinyLog.setup(appContext, null);

            ObjectFactory.init(appContext);
            ObjectFactory.initUiHandler();

            // For an application of another type, init sets up only logging and the factory and
            // calls no onInit.
            if (appContext instanceof BaseApplication) {
                ((BaseApplication) appContext).onInit();

                if (!initDone) {
                    throw new RuntimeException("You miss to call ExApp.onInit()");
                }
            }
        }
    }

    protected void onInit() {
        initDone = true;
    }

    protected void onAfterCreate() {
        afterCreateDone = true;
    }

    @Override
    public void onCreate() {
        init(this);
        super.onCreate();
        onAfterCreate();

        if (!afterCreateDone) {
            throw new RuntimeException("You miss to call ExApp.onAfterCreate()");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (MemoryCallback callback : callbacks) {
            if (callback != null) {
                callback.onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // Before API 14 there is no onTrimMemory, so low memory is sent to callbacks as
        // TRIM_MEMORY_COMPLETE; on later versions onTrimMemory passes the real level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            for (MemoryCallback callback : callbacks) {
                if (callback != null) {
                    callback.onTrimMemory(TRIM_MEMORY_COMPLETE);
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        for (MemoryCallback callback : callbacks) {
            if (callback != null) {
                callback.onTrimMemory(level);
            }
        }
    }
}
