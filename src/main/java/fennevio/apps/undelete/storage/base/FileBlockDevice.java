package fennevio.apps.undelete.storage.base;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * A block device read through its device node or image file: block n lies at byte
 * base + n * blockSize. The FAT and ext drivers fill in the layout from their file system.
 */
public abstract class FileBlockDevice implements BlockDevice {
    protected final RandomAccessFile file;
    protected long base;
    protected int  blockSize;
    protected long blocksCount;

    protected FileBlockDevice(RandomAccessFile file) {
        this.file = file;
    }

    /** Reads length bytes at a byte position; what lies past the end of the file reads as zeros. */
    protected synchronized byte[] read(long position, int length) throws IOException {
        final byte[] out = new byte[length];
        readInto(position, out);
        return out;
    }

    private int readInto(long position, byte[] out) throws IOException {
        file.seek(position);
        int done = 0;
        for (int n; done < out.length && (n = file.read(out, done, out.length - done)) > 0; ) {
            done += n;
        }
        Arrays.fill(out, done, out.length, (byte) 0);
        return done;
    }

    protected static int u16(byte[] data, int at) {
        return (data[at] & 0xFF) | (data[at + 1] & 0xFF) << 8;
    }

    protected static long u32(byte[] data, int at) {
        return u16(data, at) | (long) u16(data, at + 2) << 16;
    }

    @Override
    public long readRange(int count, long block, Volume volume) {
        return 0;
    }

    @Override
    public long getBlockSize() {
        return blockSize;
    }

    @Override
    public long getBlocksCount() {
        return blocksCount;
    }

    @Override
    public synchronized boolean readBlock(long block, byte[] buffer) {
        try {
            return block >= 0 && block < blocksCount && readInto(base + block * blockSize, buffer) > 0;
        } catch (IOException e) {
            return false;
        }
    }

    /** Ready when the last block the file system claims can be read (a cut-off image is not). */
    @Override
    public boolean isReady() {
        return readBlock(blocksCount - 1, new byte[blockSize]);
    }

    /** Devices come from the mounts table. */
    @Override
    public boolean isMounted() {
        return true;
    }

    @Override
    public void close() {
        try {
            file.close();
        } catch (IOException e) {
        }
    }
}
