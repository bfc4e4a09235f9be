package fennevio.apps.undelete.storage.base;

/**
 * A storage device read in blocks. Block numbers run from 0 to getBlocksCount() - 1 in units of
 * getBlockSize(); getBlockStatus answers 0 for a block no file uses (a free one).
 */
public interface BlockDevice {
    /** Reads count blocks from block on the device's side into volume; 0 when it leaves that to the volume. */
    long readRange(int count, long block, Volume volume);

    long getBlockSize();

    long getBlocksCount();

    int getBlockStatus(long block);

    boolean readBlock(long block, byte[] buffer);

    /** Reports the deleted files the file system still records; false when its records can't be read. */
    boolean probe(ProbeCallback callback, ProbeOptions options);

    boolean isReady();

    boolean isMounted();

    void close();
}
