package tiny.lib.misc.blob;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        // Only String is accepted here, while isNotEmpty takes any CharSequence.
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return s != null && s.length() > 0;
    }

    /** Parses a decimal int (surrounding blanks allowed); null or unparsable text gives def. */
    public static int toInt(String s, int def) {
        if (s == null) {
            return def;
        }
        try {
            // trim() lets " 42 " give 42; "4 2" or a value past the int range, such as
            // "2147483648", gives def.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** True when s holds at least one non-whitespace character. */
    public static boolean hasText(String s) {
        if (s != null) {
            for (int i = 0; i < s.length(); i++) {
                if (!Character.isWhitespace(s.charAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
