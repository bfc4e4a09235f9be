package tiny.lib.misc.blob;

/**
 * Framework-internal resource ids by name, e.g. "com.android.internal.R.style.Theme_Dialog_Alert",
 * read by reflection; 0 when the class or field is not there.
 */
public final class InternalResources {

    public static int getId(String name) {
        try {
            // For "com.android.internal.R.style.Theme_Dialog_Alert": dot splits off the field
            // Theme_Dialog_Alert, typeDot splits the remainder into com.android.internal.R and
            // style, and the class loaded is com.android.internal.R$style.
            int dot = name.lastIndexOf('.');
            int typeDot = name.lastIndexOf('.', dot - 1);
            Class<?> type = Class.forName(name.substring(0, typeDot) + "$" + name.substring(typeDot + 1, dot));
            return type.getField(name.substring(dot + 1)).getInt(null);
        } catch (Throwable e) {
            return 0;
        }
    }

    private InternalResources() {
    }
}
