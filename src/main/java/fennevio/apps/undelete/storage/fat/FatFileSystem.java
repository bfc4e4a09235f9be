/*
 * Reads a FAT boot sector, derives the cluster geometry from it and loads the first FAT into
 * memory, all in the constructor; open turns any failure there into null. getBlockStatus answers
 * from that in-memory FAT. probe walks the directory bytes recursively from the root, which is the
 * fixed root region on FAT12/16 and a cluster chain on FAT32, and passes each deleted regular file
 * to the callback as a run of consecutive clusters. The inherited base, blockSize and blocksCount
 * set here are what readChain uses to turn a cluster number into a byte offset.
 */
package fennevio.apps.undelete.storage.fat;

import fennevio.apps.undelete.storage.FastScanFileObject;
import fennevio.apps.undelete.storage.FileType;
import fennevio.apps.undelete.storage.LongArrayOffsets;
import fennevio.apps.undelete.storage.base.FileBlockDevice;
import fennevio.apps.undelete.storage.base.ProbeCallback;
import fennevio.apps.undelete.storage.base.ProbeOptions;
import fennevio.apps.undelete.storage.block.BlockMode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * A FAT12/16/32 device. Its blocks are the clusters of the data area (block n = cluster n + 2); a
 * cluster whose FAT entry is 0 is free. The probe walks the directories from the root and reports
 * each deleted entry (first byte 0xE5) as its first cluster and the clusters after it, as many as
 * its size needs: deleting clears the chain, and the clusters of one file mostly follow each other.
 */
public class FatFileSystem extends FileBlockDevice {
    /**
     * Byte offsets, within a 32-byte long-name entry, of its 13 UTF-16 characters in name order.
     */
    private static final int[] LFN_CHARS = { 1, 3, 5, 7, 9, 14, 16, 18, 20, 22, 24, 28, 30 };

    /**
     * FAT entry width in bits (12, 16 or 32), chosen from the cluster count, never from the boot
     * sector's type string.
     */
    private final int    type;
    /**
     * The whole first FAT, read once; entry() indexes it, and any further FAT copies are never
     * read.
     */
    private final byte[] fat;
    /**
     * FAT12/16 root directory: its byte offset, right after the FATs, and its length in bytes (32
     * per entry).
     */
    private final long   rootOffset;
    private final int    rootSize;
    /**
     * First cluster of the FAT32 root directory; 0 and unused on FAT12/16.
     */
    private final long   rootCluster;

    private FatFileSystem(RandomAccessFile file) throws IOException {
        super(file);
        final byte[] boot = read(0, 512);
        final int bps = u16(boot, 11), spc = boot[13] & 0xFF, reserved = u16(boot, 14), fats = boot[16] & 0xFF;
        final int rootEntries = u16(boot, 17);
        final long total = u16(boot, 19) != 0 ? u16(boot, 19) : u32(boot, 32);
        final long fatSize = u16(boot, 22) != 0 ? u16(boot, 22) : u32(boot, 36);
        // Data area start in sectors: reserved sectors, then every FAT copy, then the root
        // directory rounded up to whole sectors; e.g. bps 512, reserved 32, two FATs of 1000
        // sectors and no root entries give 2032. Math.max only guards the division, because bps is
        // validated below.
        final long dataStart = reserved + fats * fatSize + (rootEntries * 32L + bps - 1) / Math.max(bps, 1);
        if (u16(boot, 510) != 0xAA55 || bps < 512 || bps > 4096 || Integer.bitCount(bps) != 1 || spc == 0
                || Integer.bitCount(spc) != 1 || reserved == 0 || fats == 0 || fatSize == 0 || dataStart >= total) {
            throw new IOException("No FAT boot sector");
        }
        // A block is one cluster; base is the byte offset of cluster 2, and the data clusters are
        // counted rounded down.
        blockSize = bps * spc;
        base = dataStart * bps;
        blocksCount = (total - dataStart) / spc;
        // The cluster-count thresholds decide the type, e.g. 70000 clusters give FAT32 and 3000
        // give FAT12.
        type = blocksCount < 4085 ? 12 : blocksCount < 65525 ? 16 : 32;
        // The FAT must hold an entry for every cluster plus the two reserved ones: one 512-byte
        // FAT16 sector holds 512 * 8 / 16 = 256 entries.
        if (fatSize * bps * 8 / type < blocksCount + 2) {
            throw new IOException("FAT too small");
        }
        fat = read(reserved * (long) bps, (int) (fatSize * bps));
        rootOffset = (reserved + fats * fatSize) * bps;
        rootSize = rootEntries * 32;
        rootCluster = type == 32 ? u32(boot, 44) : 0;
    }

    /** The FAT device at label, or null when it holds no FAT file system. */
    public static FatFileSystem open(String label) {
        // Both failures give null: the device not opening, or the constructor rejecting it, in
        // which case the file is closed first.
        try {
            final RandomAccessFile file = new RandomAccessFile(label, "r");
            try {
                return new FatFileSystem(file);
            } catch (IOException e) {
                file.close();
            }
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * FAT12 packs two entries in three bytes, so 16 bits are read at cluster * 3 / 2: cluster 2
     * reads offset 3 and keeps the low 12 bits, cluster 3 reads offset 4 and keeps the high 12.
     * FAT32 entries drop their top 4 bits.
     */
    private long entry(long cluster) {
        if (type == 12) {
            final int v = u16(fat, (int) (cluster * 3 / 2));
            return (cluster & 1) != 0 ? v >> 4 : v & 0xFFF;
        }
        return type == 16 ? u16(fat, (int) (cluster * 2)) : u32(fat, (int) (cluster * 4)) & 0x0FFFFFFF;
    }

    @Override
    public int getBlockStatus(long block) {
        // Block n is cluster n + 2; a zero FAT entry means free (0), anything else in use (1).
        return entry(block + 2) == 0 ? 0 : 1;
    }

    @Override
    public boolean probe(ProbeCallback callback, ProbeOptions options) {
        try {
            // A cancelled walk still returns true; only an IOException gives false.
            walk(type == 32 ? readChain(rootCluster) : read(rootOffset, rootSize), "", callback, options, 0);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The clusters of a chain, read one after another (a broken chain ends where it breaks). */
    private byte[] readChain(long cluster) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Any value outside the data clusters, such as 0 or an end-of-chain mark, ends the chain;
        // n caps a chain that loops back on itself.
        for (long n = 0; cluster >= 2 && cluster < blocksCount + 2 && n < blocksCount; n++) {
            out.write(read(base + (cluster - 2) * blockSize, blockSize));
            cluster = entry(cluster);
        }
        return out.toByteArray();
    }

    private boolean walk(byte[] dir, String path, ProbeCallback callback, ProbeOptions options, int depth)
            throws IOException {
        // Long-name entries come before their short entry in reverse order, so each deleted part
        // is inserted at the front; a live part clears the buffer, so live files keep their short
        // name.
        final StringBuilder longName = new StringBuilder();
        // A first byte of 0 marks the end of the directory; a trailing piece shorter than 32 bytes
        // is ignored.
        for (int i = 0; i + 32 <= dir.length && dir[i] != 0; i += 32) {
            if (options.isCancelled()) {
                return false;
            }
            final boolean deleted = (dir[i] & 0xFF) == 0xE5;
            final int attr = dir[i + 11] & 0xFF;
            if (attr == 0x0F) {
                if (deleted) {
                    longName.insert(0, longNamePart(dir, i));
                } else {
                    longName.setLength(0);
                }
                continue;
            }
            final String name = deleted && longName.length() > 0 ? longName.toString() : shortName(dir, i, deleted);
            longName.setLength(0);
            // The high 16 bits of the first cluster exist only on FAT32.
            final long cluster = (type == 32 ? (long) u16(dir, i + 20) << 16 : 0) | u16(dir, i + 26);
            // Recurses only into live directories (directory bit set, volume-label bit clear),
            // skipping "." and "..", at most 32 levels deep; a false result means cancelled and
            // stops every level.
            if (!deleted && (attr & 0x18) == 0x10 && dir[i] != '.' && depth < 32
                    && !walk(readChain(cluster), path + "/" + name, callback, options, depth + 1)) {
                return false;
            }
            final long size = u32(dir, i + 28);
            // Clusters needed, rounded up: size 5000 with 4096-byte clusters gives 2.
            final int count = (int) ((size + blockSize - 1) / blockSize);
            // Only deleted regular files with data whose assumed run of clusters fits inside the
            // data area are reported.
            if (deleted && (attr & 0x18) == 0 && size > 0 && cluster >= 2 && cluster - 2 + count <= blocksCount) {
                final FastScanFileObject fo = new FastScanFileObject();
                fo.setName(name);
                fo.setPath(path + "/" + name);
                fo.setFileType(FileType.fromFileName(name));
                fo.setSize(size);
                // The record id is the block of the first cluster.
                fo.setRecordId(cluster - 2);
                // Modification date and time sit at offsets 24 and 22; the access field has a date
                // only, so its time is 0.
                fo.setModifiedTime(time(u16(dir, i + 24), u16(dir, i + 22)));
                fo.setAccessedTime(time(u16(dir, i + 18), 0));
                fo.mode = BlockMode.BLOCKS;
                fo.offsets = new LongArrayOffsets(count);
                // The blocks are assumed to follow the first one without gaps, since the chain is
                // gone.
                for (int k = 0; k < count; k++) {
                    fo.offsets.offsets[k] = cluster - 2 + k;
                }
                callback.onFileFound(fo);
            }
        }
        return true;
    }

    private static String longNamePart(byte[] dir, int at) {
        final StringBuilder part = new StringBuilder();
        for (int off : LFN_CHARS) {
            final char c = (char) u16(dir, at + off);
            if (c == 0) {
                break;
            }
            part.append(c);
        }
        return part.toString();
    }

    /** The 8.3 name, in lower case where its flags say; a deleted entry has lost its first letter, shown as '_'. */
    private static String shortName(byte[] dir, int at, boolean deleted) {
        // A deleted entry's first byte holds 0xE5, so only its last 7 name bytes are read, behind
        // '_'.
        String name = (deleted ? "_" : "") + new String(dir, at + (deleted ? 1 : 0), deleted ? 7 : 8, StandardCharsets.ISO_8859_1).trim();
        String ext = new String(dir, at + 8, 3, StandardCharsets.ISO_8859_1).trim();
        // Byte 12 flags: 0x08 means lower-case name, 0x10 lower-case extension.
        name = (dir[at + 12] & 0x08) != 0 ? name.toLowerCase(Locale.ROOT) : name;
        ext = (dir[at + 12] & 0x10) != 0 ? ext.toLowerCase(Locale.ROOT) : ext;
        return ext.isEmpty() ? name : name + "." + ext;
    }

    /**
     * DOS fields: the date holds years since 1980 in bits 9-15, month in 5-8 and day in 0-4; the
     * time holds hours in bits 11-15, minutes in 5-10 and seconds / 2 in 0-4. Calendar months
     * start at 0, hence the - 1. The default time zone applies, and a zero date gives 0.
     */
    private static long time(int date, int time) {
        return date == 0 ? 0 : new GregorianCalendar(1980 + (date >> 9), ((date >> 5) & 15) - 1, date & 31,
                time >> 11, (time >> 5) & 63, (time & 31) * 2).getTimeInMillis();
    }
}
