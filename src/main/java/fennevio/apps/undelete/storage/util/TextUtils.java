package fennevio.apps.undelete.storage.util;

import java.nio.charset.Charset;

public final class TextUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private TextUtils() {
    }

    /**
     * Appends the non-empty parts, separated by sep (also from text already in out); returns
     * whether any part was appended.
     */
    public static boolean appendJoined(StringBuilder out, String sep, String... parts) {
        boolean appended = false;
        for (final String part : parts) {
            // Null and empty parts are skipped, so separators never double.
            if (part != null && part.length() > 0) {
                // The separator also goes before the first part when out already holds text.
                if (out.length() > 0) {
                    out.append(sep);
                }
                out.append(part);
                appended = true;
            }
        }
        return appended;
    }

    public static String bytesToString(byte[] data, int off, int len) {
        // Always UTF-8, whatever the platform default is.
        return decodeString(defaultCharset(), data, off, len);
    }

    /** Decodes len bytes from off; a negative len (nothing was read) gives null. */
    public static String decodeString(Charset charset, byte[] data, int off, int len) {
        // A len of 0 gives an empty string.
        return len < 0 ? null : new String(data, off, len, charset);
    }

    public static Charset defaultCharset() {
        return UTF8;
    }
}
