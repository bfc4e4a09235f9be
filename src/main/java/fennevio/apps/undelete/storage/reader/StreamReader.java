/*
 * Keeps one block buffer, sized from fs.getBlockSize() on the first read, and the file block index
 * it holds. readAt serves bytes from that buffer and only calls readBlock when pos falls in
 * another file block. close drops the buffer, so a later read allocates it again.
 */
package fennevio.apps.undelete.storage.reader;

import android.os.RemoteException;

import fennevio.apps.undelete.storage.IFileSystem;

import java.io.IOException;

/**
 * Reads a file block by block from its file system: the block index within the file is mapped to
 * a file-system block, which is read whole (one readBlock call) and kept for the next reads.
 */
public class StreamReader extends ContentReader {

    private final IFileSystem  fs;
    private final OffsetMapper mapper;
    private byte[]             block;
    /**
     * -1 means the buffer holds no valid block.
     */
    private long               blockIndex = -1;

    public StreamReader(IFileSystem fs, OffsetMapper mapper, long size) {
        super(size);
        this.fs = fs;
        this.mapper = mapper;
    }

    @Override
    protected int readAt(long pos, byte[] b, int off, int len) throws IOException {
        try {
            if (block == null) {
                final int blockSize = fs.getBlockSize();
                if (blockSize <= 0) {
                    throw new IOException("No block size");
                }
                block = new byte[blockSize];
            }
            // With 4096-byte blocks, pos 10000 is file block 2, offset 1808, so at most 2288 bytes
            // come back.
            final long index = pos / block.length;
            if (index != blockIndex) {
                final long location = mapper.mapOffset(index);
                // An unmapped block reads as no data, ending the read there.
                if (location < 0) {
                    return -1;
                }
                // Reset first, so a failed read never leaves a half-overwritten buffer marked as
                // valid.
                blockIndex = -1;
                if (!fs.readBlock(location, block)) {
                    throw new IOException("Failed to read block " + location);
                }
                blockIndex = index;
            }
            final int within = (int) (pos % block.length);
            // A call never crosses a block boundary; ContentReader.read loops for the rest.
            final int n = Math.min(len, block.length - within);
            System.arraycopy(block, within, b, off, n);
            return n;
        } catch (RemoteException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void close() {
        block = null;
        blockIndex = -1;
    }
}
