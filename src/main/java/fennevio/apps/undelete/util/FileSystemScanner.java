/*
 * Finds storage volumes, opens file systems on them through the storage service client, runs scans
 * and restores recovered files. The volumes and usableVolumes fields are kept once they are
 * non-empty; getUsableVolumes filters getVolumes, and getSdcardVolumes and getDataVolume pick from
 * the usable ones and set their state. A scan clears the shared results, then registers a
 * ListenerThread callback on the file system, which feeds a dispatcher built on the shared
 * handler. cancel sets the stopped flag, which scan reads and openFileSystem clears, and then
 * closes every opened file system on the worker. Six FileLists, one per FileKind, hold the
 * results, and refreshAsync refilters them.
 */
package fennevio.apps.undelete.util;

import android.os.Environment;
import android.os.Handler;
import android.util.SparseArray;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.storage.FileKind;
import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.FileSystemCallback;
import fennevio.apps.undelete.storage.IFileSystem;
import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.storage.reader.ContentReader;
import fennevio.apps.undelete.storage.svc.StorageServiceClient;
import fennevio.apps.undelete.ui.base.ErrorMessageSource;
import fennevio.apps.undelete.ui.base.FileList;
import fennevio.apps.undelete.ui.base.ProgressListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import tiny.lib.ext.android.IoUtils;
import tiny.lib.ext.android.async.AppContext;
import tiny.lib.ext.android.async.DispatchHandler;
import tiny.lib.ext.android.async.Dispatcher;
import tiny.lib.log.TinyLog;
import tiny.lib.misc.ObjectFactory;

@a.c.a.e
public final class FileSystemScanner {
    public static final a.e.a.a.e logger;
    public static final ScannerHolder holder;
    public static String indexName;
    /**
     * Built from ScannerFactory.INSTANCE; ScannerHolder.getInstance goes through it.
     */
    private static final a.d.j<? super Object, ? extends FileSystemScanner> instanceProvider;
    /**
     * Index 0 is passed with handlerProvider and index 1 with sortDispatcherProvider, so this
     * order must match getHandler and getSortDispatcher.
     */
    private static final a.ad[] delegates;

    /**
     * Set by each getDataVolume call, and null when no usable volume matches "/data".
     */
    private StorageVolume dataVolume;
    /**
     * Replaced by the storage client's list on the first getVolumes call that finds it empty.
     */
    private List<StorageVolume> volumes = new ArrayList<>();
    private List<StorageVolume> usableVolumes = new ArrayList<>();
    private List<StorageVolume> sdcardVolumes = new ArrayList<>();
    /**
     * Cleared at the start of each scan; other classes reach it through seenIdsOf.
     */
    private final HashSet<Long> seenIds = new HashSet<>();
    /**
     * Holds each file system returned by openFileSystem; FileSystemCloser resumes and stops every
     * one of them after cancel.
     */
    private final ArrayList<IFileSystem> openFileSystems = new ArrayList<>();
    private final SparseArray<FileList<FileObject>> fileLists = new SparseArray<>();
    /**
     * Read by position in getFile and cleared by scan and clearResults.
     */
    private final ArrayList<FileObject> currentFiles = new ArrayList<>();
    private final a.d.j<? super Object, ? extends DispatchHandler> handlerProvider =
            a.d.b.a(a.d.b.b, null, DispatcherProvider.INSTANCE, 1);
    /**
     * Built from a SortDispatcherFactory bound to this scanner and read through getSortDispatcher.
     */
    private final a.d.j<? super Object, ? extends Dispatcher<Comparator<FileObject>>> sortDispatcherProvider =
            a.d.b.b.a(new SortDispatcherFactory(this));
    /**
     * Read from the config when the field initializers run, which is before the constructor body,
     * so all six FileLists receive it.
     */
    private Comparator<FileObject> sortOrder = UndeleteConfig.instance.getComparator();
    /**
     * Set by cancel and cleared by openFileSystem; scan checks it both before and after adding its
     * callback.
     */
    private boolean stopped = false;

    static {
        indexName = "file_index";
        logger = a.e.a.a.a_2.a(FileSystemScanner.class);
        // ScannerHolder.create only constructs the holder; instanceProvider, assigned below, is
        // read only when getInstance is called.
        holder = ScannerHolder.create();
        indexName = "file_index";
        instanceProvider = a.d.b.a(a.d.b.b, null, ScannerFactory.INSTANCE, 1);
        delegates = new a.ad[]{new a.ae("handler"), new a.ae("sortDispatcher")};
    }

    private final DispatchHandler getHandler() {
        return handlerProvider.a(this, delegates[0]);
    }

    private final Dispatcher<Comparator<FileObject>> getSortDispatcher() {
        return sortDispatcherProvider.a(this, delegates[1]);
    }

    /**
     * Each call asks StorageServiceClient.getInstance again rather than keeping the client in a
     * field.
     */
    public final StorageServiceClient getStorageClient() {
        StorageServiceClient client = StorageServiceClient.getInstance();
        a.c.a.d.a(client, "StorageServiceClient.get()");
        return client;
    }

    /**
     * Each of the six lists gets two ArrayLists presized to 1000 and the current sortOrder.
     */
    public FileSystemScanner() {
        fileLists.put(FileKind.IMAGE,
                new FileList(new ArrayList<>(1000), new ArrayList<>(1000), sortOrder));
        fileLists.put(FileKind.OTHER,
                new FileList(new ArrayList<>(1000), new ArrayList<>(1000), sortOrder));
        fileLists.put(FileKind.AUDIO,
                new FileList(new ArrayList<>(1000), new ArrayList<>(1000), sortOrder));
        fileLists.put(FileKind.DOCUMENT,
                new FileList(new ArrayList<>(1000), new ArrayList<>(1000), sortOrder));
        fileLists.put(FileKind.VIDEO,
                new FileList(new ArrayList<>(1000), new ArrayList<>(1000), sortOrder));
        fileLists.put(FileKind.ARCHIVE,
                new FileList(new ArrayList<>(1000), new ArrayList<>(1000), sortOrder));
    }

    /**
     * An empty list from the client leaves volumes empty, so the next call queries the client
     * again.
     */
    public final List<StorageVolume> getVolumes() {
        if (volumes.isEmpty()) {
            List<StorageVolume> list = getStorageClient().getVolumes();
            a.c.a.d.a(list, "client.getVolumes()");
            volumes = list;
        }
        return volumes;
    }

    /**
     * Built the first time it is requested while empty. A volume with a null path fails all four
     * tests and is therefore kept.
     */
    public final List<StorageVolume> getUsableVolumes() {
        if (usableVolumes.isEmpty()) {
            Collection<StorageVolume> usable = new ArrayList<>();
            for (StorageVolume volume : getVolumes()) {
                // asec, cache, devlog and secure mounts are left out
                String path = volume.getPath();
                boolean excluded = (path != null ? a.n.a(path, (CharSequence) "/mnt/asec") : false)
                        || (path != null ? a.n.a(path, (CharSequence) "/cache") : false)
                        || (path != null ? a.n.a(path, (CharSequence) "/devlog") : false)
                        || (path != null ? a.n.a(path, (CharSequence) "/mnt/secure") : false);
                if (!excluded) {
                    usable.add(volume);
                }
            }
            usableVolumes = (List) a.n.c((Iterable) usable);
        }
        return usableVolumes;
    }

    /**
     * Searches the usable volumes on every call. The first volume whose path is matched against
     * "/data" becomes dataVolume and is marked TYPE_INTERNAL, which getUndeleterDirectory tests
     * for; when nothing matches, dataVolume becomes null.
     */
    public final StorageVolume getDataVolume() {
        StorageVolume found = null;
        for (StorageVolume volume : getUsableVolumes()) {
            if (a.c.a.d.a(volume.getPath(), (Object) "/data")) {
                found = volume;
                break;
            }
        }
        dataVolume = found;
        StorageVolume volume = dataVolume;
        if (volume != null) {
            volume.setState(StorageVolume.TYPE_INTERNAL);
        }
        return dataVolume;
    }

    public final List<StorageVolume> getSdcardVolumes() {
        List list;
        if (sdcardVolumes.isEmpty()) {
            Collection<StorageVolume> matching = new ArrayList<>();
            for (StorageVolume volume : getUsableVolumes()) {
                String path = volume.getPath();
                String lowerPath;
                boolean isSdcard;
                if (path != null && (lowerPath = a.n.c(path)) != null) {
                    isSdcard = a.n.b(lowerPath, "/mnt.*/.*sdcard\\d*$");
                } else {
                    isSdcard = false;
                }
                boolean matches;
                if (!isSdcard) {
                    String otherPath = volume.getPath();
                    if (otherPath != null) {
                        String lowerOtherPath = a.n.c(otherPath);
                        if (lowerOtherPath != null) {
                            matches = a.n.a(lowerOtherPath, (CharSequence) "/media_rw/");
                        } else {
                            matches = false;
                        }
                    } else {
                        matches = false;
                    }
                } else {
                    matches = true;
                }
                if (matches) {
                    matching.add(volume);
                }
            }
            for (StorageVolume volume : matching) {
                volume.setState(StorageVolume.TYPE_EXTERNAL);
            }
            ArrayList sorted = a.n.c((Iterable) matching);
            Comparator comparator = a.n.a(new VolumePathComparator());
            Collections.sort(sorted, comparator);
            list = (List) a.n.c((Iterable) sorted);
        } else {
            list = sdcardVolumes;
        }
        return list;
    }

    /**
     * Clears stopped, so a scan after cancel can run again. If the client throws, the error is
     * logged and null is returned. A null file system is returned without being recorded, so only
     * non-null ones reach openFileSystems.
     */
    public final IFileSystem openFileSystem(StorageVolume volume) {
        a.c.a.d.b(volume, "volume");
        stopped = false;
        IFileSystem fileSystem;
        try {
            fileSystem = getStorageClient().openFileSystem(volume);
            if (fileSystem == null) {
                return fileSystem;
            }
        } catch (Exception e) {
            TinyLog.error("FileSystemScanner", "openFileSystem", e);
            return (IFileSystem) null;
        }
        openFileSystems.add(fileSystem);
        return fileSystem;
    }

    /**
     * The flag is set at once on the calling thread, while the closing itself runs later on the
     * worker through FileSystemCloser.
     */
    public final void cancel() {
        stopped = true;
        AppContext.instance.getWorker().execute(new FileSystemCloser(this));
    }

    /**
     * Does the same clearing that scan does first, but leaves seenIds untouched.
     */
    public final void clearResults() {
        currentFiles.clear();
        int last = getFileLists().size() - 1;
        for (int index = 0; index <= last; index++) {
            FileList fileList = getFileLists().valueAt(index);
            a.c.a.d.a(fileList, "files.valueAt(i)");
            fileList.clear();
        }
    }

    /**
     * Any Throwable during setup is turned into an ErrorMessageSource whose first argument is
     * false. Otherwise the result starts as one built with true and is read back from resultRef
     * after the callbacks are added.
     */
    public final ErrorMessageSource scan(IFileSystem fs,
            a.g<? super Integer, ? super String, ? extends a.aj> progress) {
        a.c.a.d.b(fs, "fs");
        a.c.a.d.b(progress, "progress");
        ErrorMessageSource result;
        try {
            currentFiles.clear();
            int last = getFileLists().size() - 1;
            for (int index = 0; index <= last; index++) {
                FileList fileList = getFileLists().valueAt(index);
                a.c.a.d.a(fileList, "files.valueAt(i)");
                fileList.clear();
            }
            seenIds.clear();
            // resultRef is handed to ListenerThread, so the listener and this method hold the same
            // slot; the value returned is whatever the slot holds when the registration calls
            // return.
            a.c.a.l resultRef = new a.c.a.l<>();
            resultRef.a = new ErrorMessageSource(true, null, false, 6);
            // A cancel before this point returns the initial result without touching fs.
            if (stopped) {
                result = (ErrorMessageSource) resultRef.a;
            } else {
                // Scan results go to a ScanResultHandler through a dispatcher created on the
                // shared handler.
                Dispatcher dispatcher = getHandler().createDispatcher(0, new ScanResultHandler(this, fs));
                ListenerThread listener = new ListenerThread(this, resultRef, progress, dispatcher);
                fs.addCallback(listener);
                // Checked again after addCallback, so a cancel that arrives in between skips
                // addCallbackWithFlags.
                if (stopped) {
                    result = (ErrorMessageSource) resultRef.a;
                } else {
                    fs.addCallbackWithFlags(listener, 0);
                    result = (ErrorMessageSource) resultRef.a;
                }
            }
        } catch (Throwable t) {
            result = new ErrorMessageSource(false, null, false, 6);
        }
        return result;
    }

    /**
     * A position outside currentFiles, whether negative or too large, gives null; position 3 with
     * three files is one example.
     */
    public final FileObject getFile(int position) {
        FileObject object;
        try {
            object = currentFiles.get(position);
        } catch (IndexOutOfBoundsException e) {
            object = (FileObject) null;
        }
        return object;
    }

    /**
     * A null path gives "". Otherwise the converted path is scanned for its first character that
     * is not '/', and the path and that index are passed on to produce rest, which is then
     * converted back. An empty path, or one made only of '/', gives a rest of "". A null at any
     * step also gives "".
     */
    public final String getParentPath(String path) {
        if (path != null) {
            String converted = a.n.a(path);
            if (converted != null) {
                int last = converted.length() - 1;
                String rest;
                search: {
                    for (int index = 0; index <= last; index++) {
                        if (converted.charAt(index) != '/') {
                            rest = a.n.a(converted, index);
                            break search;
                        }
                    }
                    rest = "";
                }
                if (rest != null) {
                    String restored = a.n.a(rest);
                    if (restored != null) {
                        return restored;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Every branch ends in a directory named Undeleter. An internal volume (see getDataVolume)
     * tries the sdcard volumes first, while any other volume, null included, uses
     * "/mnt/sdcard/Undeleter" when that is accessible. In both cases the fallback is Undeleter
     * under Environment.getExternalStorageDirectory(), or under "/mnt/sdcard" when that directory
     * or its path is null.
     */
    public final String getUndeleterDirectory(StorageVolume volume) {
        String directory;
        if (a.c.a.d.a(volume != null ? Integer.valueOf(volume.getState()) : null,
                Integer.valueOf(StorageVolume.TYPE_INTERNAL))) {
            if (!a.n.a((Collection) getSdcardVolumes())) {
                // first sdcard volume whose directory is reachable, directly or below /storage
                File sdcardDir = (File) null;
                // For a path such as "/mnt/media_rw/ext1", only the name ext1 is kept for the
                // fallback, giving "/storage/ext1"; a volume with a null path is skipped.
                a.i indices = a.n.b(getSdcardVolumes()).a();
                while (indices.hasNext()) {
                    int index = indices.b();
                    String path = getSdcardVolumes().get(index).getPath();
                    if (path == null) {
                        continue;
                    }
                    File candidate = new File(path);
                    if (!IoUtils.isAccessible(candidate)) {
                        candidate = new File("/storage/" + candidate.getName());
                        if (!IoUtils.isAccessible(candidate)) {
                            continue;
                        }
                    }
                    sdcardDir = candidate;
                    break;
                }
                if (sdcardDir != null) {
                    StringBuilder builder = new StringBuilder();
                    String absolutePath;
                    if ((absolutePath = sdcardDir.getAbsolutePath()) == null) {
                        absolutePath = "/mnt/sdcard";
                    }
                    // The result is built from getParentPath of the absolute path, not from the
                    // path itself.
                    return builder.append(getParentPath(absolutePath)).append("/Undeleter").toString();
                }
            }
            // Reached when no sdcard directory turned out to be accessible.
            StringBuilder builder = new StringBuilder();
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            String absolutePath;
            if (externalStorageDirectory == null
                    || (absolutePath = externalStorageDirectory.getAbsolutePath()) == null) {
                absolutePath = "/mnt/sdcard";
            }
            directory = builder.append(absolutePath).append("/Undeleter").toString();
        } else if (IoUtils.isAccessible(new File("/mnt/sdcard/Undeleter"))) {
            directory = "/mnt/sdcard/Undeleter";
        } else {
            StringBuilder builder = new StringBuilder();
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            String absolutePath;
            if (externalStorageDirectory == null
                    || (absolutePath = externalStorageDirectory.getAbsolutePath()) == null) {
                absolutePath = "/mnt/sdcard";
            }
            directory = builder.append(absolutePath).append("/Undeleter").toString();
        }
        return directory;
    }

    /**
     * Sends the config's current comparator through the sort dispatcher made from
     * SortDispatcherFactory; the sortOrder field is not changed here.
     */
    public final void updateSortOrder() {
        getSortDispatcher().dispatch(UndeleteConfig.instance.getComparator());
    }

    /**
     * FileListRefresher runs on the shared handler, rebuilding each list's filters from the config
     * and then refreshing the list.
     */
    public final void refreshAsync() {
        ((Handler) getHandler()).post(new FileListRefresher(this));
    }

    /**
     * Bit 0x10 of mask forces showPercent on: a mask of 0x11 passes true whatever showPercent is,
     * and a mask of 0 passes showPercent unchanged.
     */
    public static boolean restoreFileDefault(FileSystemScanner scanner, FileObject fileObject, File outFile,
            AtomicBoolean abort, ProgressListener progress, boolean showPercent, int mask) {
        return scanner.restoreFile(fileObject, outFile, abort, progress, (mask & 0x10) != 0 ? true : showPercent);
    }

    /**
     * Returns true at once, writing nothing, if abort is already set. Otherwise outFile is created
     * or truncated and filled from the file object's reader, and a CopyProgressCallback receives
     * the size, the abort flag and the progress listener. An Exception during the copy deletes
     * outFile and returns false. An InterruptedException also deletes outFile but still returns
     * true.
     */
    public final boolean restoreFile(FileObject fileObject, File outFile, AtomicBoolean abort,
            ProgressListener progress, boolean showPercent) {
        try {
            a.c.a.d.b(fileObject, "fileObject");
            a.c.a.d.b(outFile, "outFile");
            a.c.a.d.b(abort, "abort");
            a.c.a.d.b(progress, "progress");
            if (abort.get()) {
                return true;
            }
            AppContext.instance.getWorker();
            // Progress setup touches the listener directly only on the main thread; on any other
            // thread it is handed to RestoreProgressStarter through runOnUi.
            if (a.c.a.d.a(Thread.currentThread(), ObjectFactory.getMainThread())) {
                if (showPercent) {
                    progress.setProgressText((CharSequence) "0%");
                }
                progress.setMessage(AppContext.instance.getString(ResourceIds.restoring_file,
                        outFile.getName()));
                progress.setIndeterminate(false);
                progress.setProgress(0);
                progress.setMax(100);
            } else {
                ObjectFactory.runOnUi(new RestoreProgressStarter(progress, showPercent, outFile));
            }
            // The stream is opened before the inner try, so a failure here skips the delete and
            // reaches the outer rethrow.
            FileOutputStream stream = new FileOutputStream(outFile);
            try {
                Closeable closeable = stream;
                boolean closed = true;
                Long copied;
                copy: {
                    Throwable failure;
                    try {
                        ContentReader reader = fileObject.openReader(fileObject.getFileSystem());
                        long size = fileObject.getSize();
                        // With no reader, copied stays null, and the empty file is closed and kept
                        // before true is returned.
                        copied = reader != null
                                ? Long.valueOf(IoUtils.copy(reader, stream, 0,
                                new CopyProgressCallback(size, abort, showPercent, progress, fileObject, stream), 2))
                                : null;
                        break copy;
                    } catch (Exception e) {
                        // On an Exception the stream is closed quietly and the exception is
                        // rethrown to the catches below; closed stays true, so the stream is not
                        // closed a second time.
                        try {
                            closeable.close();
                        } catch (Exception ignored) {
                        }
                        failure = e;
                    } catch (Throwable t) {
                        failure = t;
                        closed = false;
                    }
                    if (!closed) {
                        closeable.close();
                    }
                    throw failure;
                }
                // On the normal path the stream is closed before true is returned.
                closeable.close();
            } catch (InterruptedException e) {
                outFile.delete();
            } catch (Exception e) {
                outFile.delete();
                return false;
            }
            return true;
        } catch (Throwable t) {
            // Anything that reaches this point leaves the method unchanged through sneakyThrow,
            // including a failure to open outFile or a non-Exception error from the copy.
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the live list; FileSystemCloser iterates it directly.
     */
    public static final ArrayList<IFileSystem> openFileSystemsOf(FileSystemScanner scanner) {
        return scanner.openFileSystems;
    }

    public static final void setSortOrder(FileSystemScanner scanner, Comparator<FileObject> sortOrder) {
        scanner.sortOrder = sortOrder;
    }

    /**
     * Returns the live set, which scan clears.
     */
    public static final HashSet<Long> seenIdsOf(FileSystemScanner scanner) {
        return scanner.seenIds;
    }

    public static final Comparator<FileObject> sortOrderOf(FileSystemScanner scanner) {
        return scanner.sortOrder;
    }

    public static final DispatchHandler handlerOf(FileSystemScanner scanner) {
        return scanner.getHandler();
    }

    /**
     * The unchecked cast narrows the provider's declared type to the one ScannerHolder.getInstance
     * uses.
     */
    public static final a.d.j<Object, FileSystemScanner> getInstanceProvider() {
        return (a.d.j<Object, FileSystemScanner>) instanceProvider;
    }

    /**
     * The SparseArray itself is returned, so callers such as FileListRefresher change the same
     * lists.
     */
    public final SparseArray<FileList<FileObject>> getFileLists() {
        return fileLists;
    }

    public final ArrayList<FileObject> getCurrentFiles() {
        return currentFiles;
    }

    // rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
