package tiny.lib.misc.util.callback;

import android.content.res.Configuration;

/**
 * Receives the configuration and memory events that BaseApplication passes on.
 */
public interface MemoryCallback {

    void onConfigurationChanged(Configuration newConfig);

    /**
     * level is passed as Android's onTrimMemory reports it.
     */
    void onTrimMemory(int level);
}
