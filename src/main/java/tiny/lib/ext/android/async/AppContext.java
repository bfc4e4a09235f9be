/*
 * Singleton that owns one Worker, created with it, and a getString that forwards to the misc
 * library's formatted-string lookup.
 */
package tiny.lib.ext.android.async;

/**
 * The app's shared background worker and its strings.
 */
@a.c.a.e
public final class AppContext {
    public static final AppContext instance = new AppContext();

    private final Worker worker = new Worker();

    private AppContext() {
    }

    public final Worker getWorker() {
        return worker;
    }

    public final String getString(int resId, Object... args) {
        return tiny.lib.misc.context.AppContext.getFormattedString(resId, args);
    }
}
