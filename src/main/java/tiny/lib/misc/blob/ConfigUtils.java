package tiny.lib.misc.blob;

import android.content.Context;
import android.content.res.Resources;

/**
 * Optional app configuration looked up by name: a string or integer resource of that name in the
 * app's package, or the given default when there is none.
 */
public final class ConfigUtils {

    public static String getString(Context context, String name, String def) {
        int id = getId(context, name, "string");
        // A resource of another type does not match, so the default is used; an integer named x
        // asked for as a string gives def.
        return id != 0 ? context.getString(id) : def;
    }

    public static int getInt(Context context, String name, int def) {
        int id = getId(context, name, "integer");
        return id != 0 ? context.getResources().getInteger(id) : def;
    }

    /**
     * 0 means no such resource: getIdentifier returns 0 for an unknown name, and a null context
     * finds nothing.
     */
    private static int getId(Context context, String name, String type) {
        if (context == null) {
            return 0;
        }
        try {
            return context.getResources().getIdentifier(name, type, context.getPackageName());
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    private ConfigUtils() {
    }
}
