// Stand-in for the obfuscated Kotlin runtime: kotlin.io package facade (IoPackage).
package a.b;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class a_2 {
    private a_2() {
    }

    /** reader$default: bit 1 of mask (or a null charset) selects UTF-8. */
    public static InputStreamReader a(InputStream in, Charset charset, int mask) {
        // A null charset falls back to UTF-8 here; Kotlin would throw.
        if ((mask & 1) != 0 || charset == null) {
            charset = StandardCharsets.UTF_8;
        }
        return new InputStreamReader(in, charset);
    }

    /** readText: reads to EOF without closing. */
    public static String a(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[8192];
        for (int count; (count = reader.read(buffer)) != -1; ) {
            text.append(buffer, 0, count);
        }
        return text.toString();
    }
}
