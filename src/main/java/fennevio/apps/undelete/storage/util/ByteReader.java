package fennevio.apps.undelete.storage.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteReader {

    private ByteReader() {
    }

    /** Reads the 4-byte int at off in the given byte order. */
    public static int readInt(byte[] data, int off, ByteOrder order) {
        // Throws when fewer than 4 bytes follow off.
        return ByteBuffer.wrap(data, off, 4).order(order).getInt();
    }
}
