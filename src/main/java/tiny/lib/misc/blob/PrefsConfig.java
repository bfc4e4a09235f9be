package tiny.lib.misc.blob;

import android.content.Context;

/**
 * Base of the app's config objects; keeps the application context and names the preferences file.
 */
public class PrefsConfig {

    protected final Context context;

    public PrefsConfig(Context context) {
        // The application context is kept where there is one, so a config that outlives an
        // activity does not hold on to it.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Defaults to the name Android gives the default shared preferences; subclasses override it.
     */
    public String getPreferencesFileName() {
        return context.getPackageName() + "_preferences";
    }
}
