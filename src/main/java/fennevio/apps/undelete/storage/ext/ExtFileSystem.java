package fennevio.apps.undelete.storage.ext;

import fennevio.apps.undelete.storage.FastScanFileObject;
import fennevio.apps.undelete.storage.LongArrayOffsets;
import fennevio.apps.undelete.storage.base.FileBlockDevice;
import fennevio.apps.undelete.storage.base.ProbeCallback;
import fennevio.apps.undelete.storage.base.ProbeOptions;
import fennevio.apps.undelete.storage.block.BlockMode;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * An ext2/3/4 device. Its blocks are the file system's; the block bitmaps tell the free ones. The
 * probe reports each deleted regular file (dtime set) whose inode still lists its blocks, directly
 * and through its indirect blocks, as ext2 leaves them (ext3/4 clear them, leaving the deep scan).
 * Deleted files have lost their names: they are named after their inode.
 */
public class ExtFileSystem extends FileBlockDevice {
    private final long   firstDataBlock;
    private final long   blocksPerGroup;
    private final int    inodesPerGroup;
    private final int    inodeSize;
    private final long   firstInode;
    private final long[] inodeTables;
    private final byte[] bitmap;

    private ExtFileSystem(RandomAccessFile file) throws IOException {
        super(file);
        final byte[] sb = read(1024, 1024);
        final long log = u32(sb, 24);
        final boolean dynamic = u32(sb, 76) >= 1;
        blocksCount = u32(sb, 4);
        firstDataBlock = u32(sb, 20);
        blocksPerGroup = u32(sb, 32);
        inodesPerGroup = (int) u32(sb, 40);
        inodeSize = dynamic ? u16(sb, 88) : 128;
        firstInode = dynamic ? u32(sb, 84) : 11;
        if (u16(sb, 56) != 0xEF53 || log > 6 || blocksPerGroup == 0 || blocksPerGroup % 8 != 0 || inodesPerGroup <= 0
                || inodeSize < 128 || blocksCount <= firstDataBlock) {
            throw new IOException("No ext super block");
        }
        blockSize = 1024 << log;
        final int descSize = (u32(sb, 96) & 0x80) != 0 ? Math.max(32, u16(sb, 254)) : 32;
        final int groups = (int) ((blocksCount - firstDataBlock + blocksPerGroup - 1) / blocksPerGroup);
        final byte[] desc = read((firstDataBlock + 1) * blockSize, groups * descSize);
        inodeTables = new long[groups];
        bitmap = new byte[(int) ((blocksCount - firstDataBlock + 7) / 8)];
        for (int g = 0; g < groups; g++) {
            inodeTables[g] = u32(desc, g * descSize + 8);
            final int at = (int) (g * blocksPerGroup / 8);
            // a group whose bitmap was never written (BLOCK_UNINIT) has no blocks in use
            if ((u16(desc, g * descSize + 18) & 2) == 0) {
                final byte[] bits = read(u32(desc, g * descSize) * blockSize, (int) (blocksPerGroup / 8));
                System.arraycopy(bits, 0, bitmap, at, Math.min(bits.length, bitmap.length - at));
            }
        }
    }

    /** The ext device at label, or null when it holds no ext file system. */
    public static ExtFileSystem open(String label) {
        try {
            final RandomAccessFile file = new RandomAccessFile(label, "r");
            try {
                return new ExtFileSystem(file);
            } catch (IOException e) {
                file.close();
            }
        } catch (IOException e) {
        }
        return null;
    }

    @Override
    public int getBlockStatus(long block) {
        final long bit = block - firstDataBlock;
        return bit < 0 ? 1 : (bitmap[(int) (bit >> 3)] >> (bit & 7)) & 1;
    }

    @Override
    public boolean probe(ProbeCallback callback, ProbeOptions options) {
        try {
            for (int g = 0; g < inodeTables.length; g++) {
                final byte[] table = read(inodeTables[g] * blockSize, inodesPerGroup * inodeSize);
                for (int i = 0; i < inodesPerGroup; i++) {
                    if (options.isCancelled()) {
                        return true;
                    }
                    final long inode = (long) g * inodesPerGroup + i + 1;
                    final int p = i * inodeSize;
                    // deleted regular files with block maps (not extents)
                    if (inode < firstInode || u32(table, p + 20) == 0 || (u16(table, p) & 0xF000) != 0x8000
                            || (u32(table, p + 32) & 0x80000) != 0) {
                        continue;
                    }
                    final long size = u32(table, p + 4) | u32(table, p + 108) << 32;
                    if (size > blocksCount * blockSize) {
                        continue;
                    }
                    final long[] blocks = new long[(int) ((size + blockSize - 1) / blockSize)];
                    int got = 0;
                    for (int k = 0; k < 12 && got >= 0 && got < blocks.length; k++) {
                        got = add(u32(table, p + 40 + 4 * k), blocks, got);
                    }
                    for (int level = 1; level <= 3 && got >= 0 && got < blocks.length; level++) {
                        got = collect(u32(table, p + 84 + 4 * level), level, blocks, got);
                    }
                    if (got > 0 && got == blocks.length) {
                        final FastScanFileObject fo = new FastScanFileObject();
                        fo.setName("inode_" + inode);
                        fo.setSize(size);
                        fo.setRecordId(blocks[0]);
                        fo.setModifiedTime(u32(table, p + 16) * 1000);
                        fo.setAccessedTime(u32(table, p + 8) * 1000);
                        fo.mode = BlockMode.BLOCKS;
                        fo.offsets = new LongArrayOffsets(blocks.length);
                        System.arraycopy(blocks, 0, fo.offsets.offsets, 0, blocks.length);
                        callback.onFileFound(fo);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Appends a listed block; -1 when the pointer is gone or out of range. */
    private int add(long block, long[] blocks, int got) {
        if (block == 0 || block >= blocksCount) {
            return -1;
        }
        blocks[got] = block;
        return got + 1;
    }

    /** Appends the blocks an indirect block of the given level lists. */
    private int collect(long block, int level, long[] blocks, int got) throws IOException {
        if (block == 0 || block >= blocksCount) {
            return -1;
        }
        final byte[] pointers = read(block * blockSize, blockSize);
        for (int k = 0; k < blockSize && got >= 0 && got < blocks.length; k += 4) {
            got = level > 1 ? collect(u32(pointers, k), level - 1, blocks, got) : add(u32(pointers, k), blocks, got);
        }
        return got;
    }
}
