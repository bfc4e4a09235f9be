/*
 * Wraps a native handle to a raw block device so the recovery code can read it block by block
 * without knowing its file system. The static open call gets a handle from native code. The
 * instance then passes that handle to native calls for block size, block count and single-block
 * reads, until close releases it. The range read, block status, probe, ready and mounted members
 * do no native work and return fixed values.
 */
package fennevio.apps.undelete.storage.generic;

import fennevio.apps.undelete.storage.NativeFileSystem;
import fennevio.apps.undelete.storage.base.BlockDevice;
import fennevio.apps.undelete.storage.base.ProbeCallback;
import fennevio.apps.undelete.storage.base.ProbeOptions;
import fennevio.apps.undelete.storage.base.Volume;

public class GenericFileSystem extends NativeFileSystem implements BlockDevice {
    public GenericFileSystem(long h) {
        super(h);
    }

    /**
     * Returns null instead of throwing when the native open gives a zero handle, so callers such
     * as the service binder can fall through to other choices.
     */
    public static GenericFileSystem open(String block) {
        long h = nativeOpen(block);
        return h != 0 ? new GenericFileSystem(h) : null;
    }

    private static native long nativeOpen(String dev);

    private native long nativeClose(long h);

    private native long nativeReadBlock(long h, long blockId, byte[] buffer);

    private native long nativeGetBlocksCount(long h);

    private native long nativeGetBlockSize(long h);

    private static native boolean nativeIsBlockDevice(String dev);

    @Override
    public long readRange(int i1, long i2, Volume volume) {
        return 0;
    }

    @Override
    public long getBlockSize() {
        return nativeGetBlockSize(handle);
    }

    @Override
    public long getBlocksCount() {
        return nativeGetBlocksCount(handle);
    }

    @Override
    public int getBlockStatus(long block) {
        return 0;
    }

    @Override
    public synchronized boolean readBlock(long block, byte[] buffer) {
        return nativeReadBlock(handle, block, buffer) > 0;
    }

    @Override
    public boolean probe(ProbeCallback callback, ProbeOptions options) {
        return true;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isMounted() {
        return true;
    }

    @Override
    public void close() {
        nativeClose(handle);
    }

    public static boolean isBlockDevice(String block) {
        return nativeIsBlockDevice(block);
    }
}
