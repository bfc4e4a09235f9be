package fennevio.apps.undelete.storage.reader;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import org.dravevex.FreeImage;

/**
 * A seekable stream over a found file, ending at the size it was opened with. Keeps the highest
 * position reached; also serves FreeImage as its data input.
 */
public abstract class ContentReader extends InputStream implements FreeImage.DataInput {

    protected final long size;
    protected long       position;
    /**
     * Raised by read and skip only; seek never changes it.
     */
    private long         maxPosition;

    protected ContentReader(long size) {
        this.size = size;
    }

    /**
     * Reads up to len bytes at position pos (below size) into b; returns the count read, or -1
     * when there is no data at pos.
     */
    protected abstract int readAt(long pos, byte[] b, int off, int len) throws IOException;

    @Override
    public int read() throws IOException {
        // Goes through the bulk read so the size limit and the highest position apply.
        final byte[] one = new byte[1];
        return read(one, 0, 1) == 1 ? (one[0] & 0xFF) : -1;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // A zero-length read returns 0 even at the end, as InputStream requires.
        if (len == 0) {
            return 0;
        }
        int total = 0;
        while (total < len && position < size) {
            // The request is clipped so readAt is never asked past size.
            final int n = readAt(position, b, off + total, (int) Math.min(len - total, size - position));
            // A readAt result of 0 or -1 ends the loop; whatever was read so far is returned.
            if (n <= 0) {
                break;
            }
            total += n;
            position += n;
        }
        if (position > maxPosition) {
            maxPosition = position;
        }
        return total == 0 ? -1 : total;
    }

    @Override
    public long skip(long n) {
        if (n <= 0) {
            return 0;
        }
        // Never passes size, and skips nothing once a seek has gone past it.
        final long skipped = Math.max(0, Math.min(n, size - position));
        position += skipped;
        if (position > maxPosition) {
            maxPosition = position;
        }
        return skipped;
    }

    @Override
    public int available() {
        // Clamped to the int range, and 0 past the end.
        return (int) Math.max(0, Math.min(Integer.MAX_VALUE, size - position));
    }

    /** Next byte as 0..255; throws EOFException at the end. */
    public int readByte() throws IOException {
        final int b = read();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }

    public void seek(long pos) throws IOException {
        if (pos < 0) {
            throw new IOException("Negative seek offset " + pos);
        }
        // A seek past size is allowed; reads there then return -1.
        position = pos;
    }

    public long getPosition() {
        return position;
    }

    /** Highest position read (or skipped) up to. */
    public long getMaxPosition() {
        return maxPosition;
    }

    /**
     * Reads a line of text (UTF-8, without its "\n" or "\r\n"), at most maxChars bytes of it; null
     * at the end. With split set, a longer line comes back in pieces on the next calls; otherwise
     * its rest is skipped.
     */
    public String readLine(int maxChars, boolean split) throws IOException {
        final ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b = read();
        if (b < 0) {
            return null;
        }
        while (b >= 0 && b != '\n') {
            // Once maxChars bytes are held, split steps back one byte so the next call starts with
            // it. Without split, the bytes are dropped up to the newline.
            if (line.size() >= maxChars) {
                if (split) {
                    position--;
                    break;
                }
            } else {
                line.write(b);
            }
            b = read();
        }
        final byte[] bytes = line.toByteArray();
        // The limit counts bytes, so a multi-byte character can be cut at a piece boundary.
        final int len = bytes.length > 0 && bytes[bytes.length - 1] == '\r' ? bytes.length - 1 : bytes.length;
        return new String(bytes, 0, len, "UTF-8");
    }

    //
    // FreeImage.DataInput
    //

    @Override
    public int read(byte[] buffer, int length) throws IOException {
        return read(buffer, 0, length);
    }

    @Override
    public int seek(long offset, int origin) {
        // Any origin other than SEEK_CUR or SEEK_END counts from 0. A negative target leaves
        // position unchanged and returns -1.
        final long base = origin == SEEK_CUR ? position : origin == SEEK_END ? size : 0;
        final long pos = base + offset;
        if (pos < 0) {
            return -1;
        }
        position = pos;
        return (int) (pos - base);
    }

    @Override
    public long tell() {
        return position;
    }
}
