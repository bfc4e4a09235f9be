package fennevio.apps.undelete.storage.base;

import android.content.Context;
import android.os.IBinder;

import fennevio.apps.undelete.R;
import fennevio.apps.undelete.storage.DeepScanFileObject;
import fennevio.apps.undelete.storage.FastScanFileObject;
import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.FileSystemCallback;
import fennevio.apps.undelete.storage.FileSystemStub;
import fennevio.apps.undelete.storage.FileType;
import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.storage.deep.analyzers.FileAnalyzer;
import fennevio.apps.undelete.storage.deep.analyzers.MkvAnalyzer;
import fennevio.apps.undelete.storage.deep.analyzers.Mp3Analyzer;
import fennevio.apps.undelete.storage.deep.analyzers.Mp4Analyzer;
import fennevio.apps.undelete.storage.deep.analyzers.OggAnalyzer;
import fennevio.apps.undelete.storage.deep.analyzers.PdfAnalyzer;
import fennevio.apps.undelete.storage.deep.analyzers.PngAnalyzer;
import fennevio.apps.undelete.storage.deep.analyzers.RiffAnalyzer;
import fennevio.apps.undelete.storage.deep.analyzers.ZipAnalyzer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The scan engine behind IFileSystem. A scan verifies and prepares the device, then runs the fast
 * scan (the deleted files the file system still records, from the device's probe), then the deep
 * scan: every block the device calls free is shown to the analyzers, and a block one recognises
 * and accepts starts a carved file. Found files, progress, errors and the end go to every callback.
 * Block numbers, the block size and getFreeSpace (the end of the readable area) are the device's.
 */
public abstract class BaseVolume extends FileSystemStub implements Volume, ProbeCallback, ProbeOptions {
    public static final int STATUS_IDLE      = 0;
    public static final int STATUS_FAST_SCAN = 1;
    public static final int STATUS_DEEP_SCAN = 2;
    public static final int STATUS_FINISHED  = 3;
    public static final int STATUS_STOPPED   = 4;
    public static final int STATUS_FAILED    = 5;

    protected final BlockDevice fileSystem;
    private final Context context;
    private final StorageVolume volume;
    private final List<FileSystemCallback> callbacks = new CopyOnWriteArrayList<>();
    private final List<FileAnalyzer> analyzers = loadAnalyzers();
    private final FileSystemCallback all = new Broadcast();
    private volatile int status = STATUS_IDLE;
    private boolean running;
    private boolean paused;
    private boolean stopped;

    public BaseVolume(Context packageContext, BlockDevice fileSystem, StorageVolume volume) {
        this.context = packageContext;
        this.fileSystem = fileSystem;
        this.volume = volume;
    }

    public Context getContext() {
        return context;
    }

    public abstract void prepare(FileSystemCallback callback);

    /** Checks the device can be scanned; if not, reports the error to callback and answers false. */
    protected abstract boolean verify(FileSystemCallback callback);

    @Override
    public void addCallback(FileSystemCallback cb) {
        for (FileSystemCallback known : callbacks) {
            if (known.asBinder() == cb.asBinder()) {
                return;
            }
        }
        callbacks.add(cb);
    }

    /** Adds cb and runs a scan on the calling thread, returning when it ends; flags go to the carved files. */
    @Override
    public void addCallbackWithFlags(FileSystemCallback cb, int flags) {
        addCallback(cb);
        if (begin()) {
            scan(flags);
        }
    }

    /** Runs a scan on a thread of its own. */
    @Override
    public void start() {
        if (begin()) {
            new Thread("volume-scan") {
                @Override
                public void run() {
                    scan(0);
                }
            }.start();
        }
    }

    @Override
    public synchronized void stop() {
        stopped = true;
        notifyAll();
    }

    @Override
    public synchronized void pause() {
        paused = running;
    }

    @Override
    public synchronized void resume() {
        paused = false;
        notifyAll();
    }

    @Override
    public synchronized boolean isRunning() {
        return running;
    }

    @Override
    public synchronized boolean isPaused() {
        return paused;
    }

    /** Waits while the scan is paused; true once it is stopped. */
    @Override
    public synchronized boolean isCancelled() {
        while (paused && !stopped) {
            try {
                wait();
            } catch (InterruptedException e) {
                stopped = true;
            }
        }
        return stopped;
    }

    /** Whether the block at offset is still free, so that what it held is not overwritten. */
    @Override
    public boolean isRecoverable(long offset) {
        return fileSystem.getBlockStatus(offset) == 0;
    }

    @Override
    public long getFreeSpace() {
        return fileSystem.getBlocksCount();
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public StorageVolume getVolume() {
        return volume;
    }

    /** Stops a running scan and forgets its callbacks, so that the volume can be scanned anew. */
    @Override
    public void refresh() {
        stop();
        callbacks.clear();
    }

    @Override
    public boolean readBlock(long offset, byte[] buffer) {
        return fileSystem.readBlock(offset, buffer);
    }

    @Override
    public int getBlockSize() {
        return (int) fileSystem.getBlockSize();
    }

    /** A fast-scan file without a known kind gets it from its first block (and its name the extension). */
    @Override
    public void onFileFound(FastScanFileObject file) {
        final byte[] first = new byte[getBlockSize()];
        if (file.getFileType() == FileType.RAW && file.offsets != null && readBlock(file.offsets.offsets[0], first)) {
            final long time = file.getModifiedTime();
            for (FileAnalyzer analyzer : analyzers) {
                if (analyzer.matchHeader(file, first, 0)) {
                    file.setName(file.getName() + "." + file.getFileType().getExtension());
                    break;
                }
            }
            file.setModifiedTime(time);
        }
        file.setFileSystem(this);
        all.onFileFound(file);
    }

    private synchronized boolean begin() {
        if (running) {
            return false;
        }
        running = true;
        paused = stopped = false;
        return true;
    }

    private void scan(int flags) {
        try {
            if (!verify(all)) {
                status = STATUS_FAILED;
                return;
            }
            prepare(all);
            status = STATUS_FAST_SCAN;
            all.onProgress(0, context.getString(R.string.message_scanning_for_files));
            if (!fileSystem.probe(this, this)) {
                status = STATUS_FAILED;
                all.onError(1, context.getString(R.string.message_fs_failed_read));
            } else if (!isCancelled()) {
                status = STATUS_DEEP_SCAN;
                deepScan(flags);
            }
        } finally {
            synchronized (this) {
                if (status != STATUS_FAILED) {
                    status = stopped ? STATUS_STOPPED : STATUS_FINISHED;
                }
                running = paused = false;
            }
            all.onFinished();
        }
    }

    private void deepScan(int flags) {
        final String message = context.getString(R.string.message_reading_blocks);
        final long count = fileSystem.getBlocksCount();
        final byte[] data = new byte[getBlockSize()];
        final DeepScanFileObject fo = new DeepScanFileObject(0, flags);
        int percent = -1;
        for (long block = 0; block < count && !isCancelled(); block++) {
            if (block * 100 / count != percent) {
                percent = (int) (block * 100 / count);
                all.onProgress(percent, message);
            }
            if (fileSystem.getBlockStatus(block) != 0 || !fileSystem.readBlock(block, data)) {
                continue;
            }
            for (FileAnalyzer analyzer : analyzers) {
                fo.reinitialize(block, flags);
                if (analyzer.matchHeader(fo, data, 0)) {
                    fo.setFileSystem(this);
                    if (accepts(analyzer, fo, data)) {
                        all.onFileFound(new DeepScanFileObject(fo));
                        block += (fo.getSize() - 1) / data.length;
                        break;
                    }
                }
            }
        }
    }

    private static boolean accepts(FileAnalyzer analyzer, FileObject fo, byte[] data) {
        try {
            return analyzer.checkData(fo, data, 0) && fo.getSize() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** The loosest recogniser (MP3 frame sync) is asked last. */
    private static List<FileAnalyzer> loadAnalyzers() {
        return Arrays.asList(new PngAnalyzer(), new PdfAnalyzer(), new ZipAnalyzer(), new RiffAnalyzer(),
                new OggAnalyzer(), new MkvAnalyzer(), new Mp4Analyzer(), new Mp3Analyzer());
    }

    /** Hands every report to each callback. */
    private final class Broadcast implements FileSystemCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onProgress(int percent, String message) {
            for (FileSystemCallback cb : callbacks) {
                cb.onProgress(percent, message);
            }
        }

        @Override
        public void onFileFound(FileObject file) {
            for (FileSystemCallback cb : callbacks) {
                cb.onFileFound(file);
            }
        }

        @Override
        public void onError(int code, String message) {
            for (FileSystemCallback cb : callbacks) {
                cb.onError(code, message);
            }
        }

        @Override
        public void onFinished() {
            for (FileSystemCallback cb : callbacks) {
                cb.onFinished();
            }
        }
    }
}
