/*
 * Builds a disk of seeded random bytes with a given file copied at block AT, points a
 * DeepScanFileObject at that block over this disk, and asks an analyzer to accept it: matchHeader
 * on the file's first block, then checkData. cat and cut build whole and truncated test files, and
 * readBlock serves the analyzer's reads from the byte array.
 */
package fennevio.apps.undelete.storage.deep.analyzers;

import android.os.IBinder;

import fennevio.apps.undelete.storage.DeepScanFileObject;
import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.FileSystemCallback;
import fennevio.apps.undelete.storage.IFileSystem;
import fennevio.apps.undelete.storage.StorageVolume;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Random;

/** Lays a made file at a block of a disk full of other bytes and runs an analyzer on it as the deep scan does. */
final class Carve implements IFileSystem {
    static final int BLOCK = 512, AT = 3;
    private final byte[] disk;

    private Carve(byte[] disk) {
        this.disk = disk;
    }

    /** The file the analyzer finds at block AT, or null when it does not know it or refuses it. */
    static FileObject find(FileAnalyzer analyzer, byte[] file) {
        // Twenty blocks of noise follow the file, so reads past its end still find data; a
        // 100-byte file gives 23 * 512 + 100 = 11876 bytes.
        final byte[] disk = new byte[(AT + 20) * BLOCK + file.length];
        // Seed 5 keeps the noise, and so the result, the same on every run.
        new Random(5).nextBytes(disk);
        System.arraycopy(file, 0, disk, AT * BLOCK, file.length);
        final DeepScanFileObject fo = new DeepScanFileObject(AT, 0);
        fo.setFileSystem(new Carve(disk));
        // For a file shorter than BLOCK, the rest of this block is noise, not zeros.
        final byte[] head = Arrays.copyOfRange(disk, AT * BLOCK, (AT + 1) * BLOCK);
        try {
            // checkData runs only after matchHeader accepts; an exception from either counts as a
            // refusal.
            return analyzer.matchHeader(fo, head, 0) && analyzer.checkData(fo, head, 0) ? fo : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Strings (ASCII), byte arrays, Integers (4 bytes), Shorts (2) and Bytes, big-endian, joined. */
    static byte[] cat(Object... parts) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object p : parts) {
            if (p instanceof String) {
                // ISO-8859-1 gives one byte per char, so the string's length is its byte count.
                out.write(((String) p).getBytes(StandardCharsets.ISO_8859_1), 0, ((String) p).length());
            } else if (p instanceof byte[]) {
                out.write((byte[]) p, 0, ((byte[]) p).length);
            } else {
                final long v = ((Number) p).longValue();
                // Integer gives 4 bytes, Short 2 and any other Number 1, high byte first: Short
                // 0x1234 writes 0x12, then 0x34.
                for (int n = p instanceof Integer ? 4 : p instanceof Short ? 2 : 1; n-- > 0; ) {
                    out.write((int) (v >> (8 * n)));
                }
            }
        }
        return out.toByteArray();
    }

    static byte[] cut(byte[] file, int length) {
        return Arrays.copyOf(file, length);
    }

    /**
     * offset counts in buffer lengths, not BLOCK: offset 2 with a 512-byte buffer reads bytes 1024
     * to 1535. Past the end it reads zeros and still answers true.
     */
    @Override public boolean readBlock(long offset, byte[] buffer) {
        Arrays.fill(buffer, (byte) 0);
        final long from = offset * buffer.length;
        if (from < disk.length) {
            System.arraycopy(disk, (int) from, buffer, 0, (int) Math.min(buffer.length, disk.length - from));
        }
        return true;
    }

    @Override public long getFreeSpace() {
        // Rounds up: 11876 bytes give 24 blocks.
        return (disk.length + BLOCK - 1) / BLOCK;
    }

    @Override public int getBlockSize() {
        return BLOCK;
    }

    @Override public void addCallback(FileSystemCallback cb) { }
    @Override public void addCallbackWithFlags(FileSystemCallback cb, int flags) { }
    @Override public void start() { }
    @Override public void stop() { }
    @Override public void pause() { }
    @Override public void resume() { }
    @Override public boolean isRunning() { return false; }
    @Override public boolean isPaused() { return false; }
    @Override public boolean isRecoverable(long offset) { return true; }
    @Override public int getStatus() { return 0; }
    @Override public StorageVolume getVolume() { return null; }
    @Override public void refresh() { }
    @Override public IBinder asBinder() { return null; }
}
