package tiny.lib.ext.android;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and stream helpers.
 */
@a.c.a.e
public final class IoUtils {
    /**
     * Used when copy is called with value 2 set in its mask.
     */
    public static final int DEFAULT_BUFFER_SIZE = 8192;

    private IoUtils() {
    }

    /**
     * True when the file exists and can be read.
     */
    public static boolean isAccessible(File file) {
        a.c.a.d.b(file, "file");
        return file.exists() && file.canRead();
    }

    /**
     * Copies in to out until the end of in; after each chunk progress gets the running byte count.
     * Streams are left open. Returns the number of bytes copied.
     */
    public static long copy(InputStream in, OutputStream out, int bufferSize, a.f<? super Long, ?> progress)
            throws IOException {
        a.c.a.d.b(in, "in");
        a.c.a.d.b(out, "out");
        // bufferSize must be positive: 0 makes read return 0 forever and the loop never ends, a
        // negative size throws.
        byte[] buffer = new byte[bufferSize];
        long total = 0L;
        int read;
        // Read sizes vary: 20000 bytes with an 8192 buffer may report 8192, 16384, 20000, or other
        // steps.
        while ((read = in.read(buffer)) >= 0) {
            out.write(buffer, 0, read);
            total += read;
            if (progress != null) {
                progress.a(Long.valueOf(total));
            }
        }
        return total;
    }

    // Bit 1 of mask leaves bufferSize at its default.
    public static long copy(InputStream in, OutputStream out, int bufferSize, a.f<? super Long, ?> progress, int mask)
            throws IOException {
        // Bit 1 is the value 2, so mask 2 copies with 8192 whatever bufferSize says.
        return copy(in, out, (mask & 2) != 0 ? DEFAULT_BUFFER_SIZE : bufferSize, progress);
    }
}
