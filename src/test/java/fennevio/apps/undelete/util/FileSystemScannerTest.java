/*
 * Tests FileSystemScanner against hand-built volume lists, proxy file systems over an in-memory
 * disk, and FAT images made with mkfs.fat, mcopy and mdel. The volume test injects the private
 * volumes list by reflection. The scan tests feed events through the proxy's addCallbackWithFlags,
 * then idle the app's worker looper before reading the scanner's lists. The restore test reads the
 * 20000-byte disk array in 512-byte blocks and records in shown the percentages the progress
 * listener receives.
 */
package fennevio.apps.undelete.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import fennevio.apps.undelete.storage.DeepScanFileObject;
import fennevio.apps.undelete.storage.FileKind;
import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.FileSystemCallback;
import fennevio.apps.undelete.storage.FileType;
import fennevio.apps.undelete.storage.IFileSystem;
import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.storage.base.BaseVolume;
import fennevio.apps.undelete.storage.base.VolumeScanTest;
import fennevio.apps.undelete.ui.base.ErrorMessageSource;
import fennevio.apps.undelete.ui.base.ProgressListener;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tiny.lib.ext.android.async.AppContext;

/** The scanner's volume sorting, default restore folder, result lists, cancel and restore copy. */
@RunWith(RobolectricTestRunner.class)
public class FileSystemScannerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JUnit builds a new test instance for each method, so every test gets its own scanner.
     */
    private final FileSystemScanner scanner = new FileSystemScanner();
    /**
     * The disk the proxy file system reads: 20000 bytes are 39 full 512-byte blocks and a 32-byte
     * tail.
     */
    private final byte[] disk = new byte[20000];
    /**
     * Every percentage passed to a progress() listener's setProgress, in call order, shared by all
     * listeners in one test.
     */
    private final List<Integer> shown = new ArrayList<>();

    @Test
    public void volumesSortIntoInternalExternalAndTheRest() throws Exception {
        // Created under tmp so this sdcard is reachable, unlike /mnt/sdcard.
        File ext = new File(tmp.getRoot(), "media_rw/ext");
        ext.mkdirs();
        StorageVolume data = new StorageVolume("/dev/sda2", "/data", "ext4");
        List<StorageVolume> mounts = new ArrayList<>(Arrays.asList(new StorageVolume("/dev/sda1", "/", "ext4"),
                new StorageVolume("/dev/sdc1", "/mnt/sdcard", "vfat"), data,
                new StorageVolume("/dev/sda3", "/cache", "ext4"), new StorageVolume("/dev/sdb1", ext.getPath(), "vfat")));
        Field volumes = FileSystemScanner.class.getDeclaredField("volumes");
        volumes.setAccessible(true);
        volumes.set(scanner, mounts);

        // The state checks below show how the four usable volumes split: /data is internal and
        // both sdcards are external.
        assertEquals(4, scanner.getUsableVolumes().size());
        assertEquals(data, scanner.getDataVolume());
        assertEquals(StorageVolume.TYPE_INTERNAL, data.getState());
        List<StorageVolume> sdcards = scanner.getSdcardVolumes();
        // Both the /mnt/sdcard mount and the directory under media_rw count as sdcards, in that
        // order.
        assertEquals(Arrays.asList("/mnt/sdcard", ext.getPath()), Arrays.asList(sdcards.get(0).getPath(), sdcards.get(1).getPath()));
        assertEquals(StorageVolume.TYPE_EXTERNAL, sdcards.get(1).getState());
        // State 0 is what / gets, since it is neither internal nor external.
        assertEquals(0, mounts.get(0).getState());
        // an internal volume restores to the first reachable sdcard (/mnt/sdcard is not), any other to external storage
        assertEquals(ext.getPath() + "/Undeleter", scanner.getUndeleterDirectory(data));
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Undeleter",
                scanner.getUndeleterDirectory(sdcards.get(0)));
    }

    @Test
    public void scanSortsFoundFilesByKindOnceEachAndReportsTheError() {
        List<Integer> percents = new ArrayList<>();
        // The proxy runs this lambda as soon as the scanner registers its callback, so all these
        // events reach the scanner's callback at that point.
        IFileSystem fs = fileSystem(null, false, (cb) -> {
            cb.onProgress(50, "half");
            cb.onFileFound(found(1, FileType.PNG));
            cb.onFileFound(found(2, FileType.PDF));
            // Id 1 is reported twice; the counts below show it is kept once.
            cb.onFileFound(found(1, FileType.PNG));
            cb.onFileFound(found(3, FileType.RAW));
            cb.onError(1, "failed read");
        });
        ErrorMessageSource result = scanner.scan(fs, (percent, text) -> {
            percents.add(percent);
            return a.aj.b;
        });
        // Idles the worker looper so work the scanner posted there runs before the checks.
        shadowOf(AppContext.instance.getWorker().getLooper()).idle();

        assertFalse(result.isSuccess());
        assertEquals("failed read", result.getErrorMessage());
        // Only the onProgress call reaches the listener; found files and the error produce no
        // percentage.
        assertEquals(Arrays.asList(50), percents);
        assertEquals(3, scanner.getCurrentFiles().size());
        // OTHER gets every distinct file, not only those of no other kind: it holds 3, while IMAGE
        // and DOCUMENT hold one each.
        assertEquals(3, scanner.getFileLists().get(FileKind.OTHER).size());
        assertEquals(1, scanner.getFileLists().get(FileKind.IMAGE).size());
        assertEquals(1, scanner.getFileLists().get(FileKind.DOCUMENT).size());
        FileObject pdf = scanner.getFile(1);
        assertEquals(1, pdf.getOptions());
        // The scan ties each found file to the file system it came from; the restore test's file()
        // sets that same link by hand.
        assertEquals(fs, pdf.getFileSystem());
    }

    @Test
    public void cancelRestartsNoEndedScanSoNoneOfItsFilesComesBack() throws Exception {
        IFileSystem first = scan(image("first.img", "letter.pdf", VolumeScanTest.pdf()));
        scan(image("second.img", "song.wav", VolumeScanTest.wav(9000)));
        // Copied after the second scan and before cancel, as the baseline that must stay
        // unchanged.
        List<FileObject> found = new ArrayList<>(scanner.getCurrentFiles());
        scanner.cancel();
        shadowOf(AppContext.instance.getWorker().getLooper()).idle();
        // Gives a restarted first scan up to 500 rounds of 10 ms, about 5 s, to stop; the idle
        // after the wait then delivers anything it found.
        for (int i = 0; i < 500 && first.isRunning(); i++) {
            Thread.sleep(10);
        }
        shadowOf(AppContext.instance.getWorker().getLooper()).idle();
        assertEquals(BaseVolume.STATUS_FINISHED, first.getStatus());
        // Equal lists mean no file from the first image came back into OTHER after the cancel.
        assertEquals(found, scanner.getFileLists().get(FileKind.OTHER).snapshot());
    }

    @Test
    public void restoreCopiesWithProgressAndAbortOrFailureLeaveNoFile() throws Exception {
        // Seeded random content means a byte-for-byte match shows every block was really copied.
        new Random(3).nextBytes(disk);
        File out = tmp.newFile("restored.bin");
        // The file has the disk's size and the proxy serves the disk, so a complete restore yields
        // exactly the 20000 disk bytes.
        assertTrue(scanner.restoreFile(file(fileSystem(null, false, null)), out, new AtomicBoolean(), progress(), true));
        // Idles the main looper so progress posted there is in shown before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertArrayEquals(disk, Files.readAllBytes(out.toPath()));
        assertEquals(100, (int) shown.get(shown.size() - 1));

        AtomicBoolean abort = new AtomicBoolean();
        // The proxy sets the same abort flag on its first read, so the copy stops once it has
        // started; restoreFile still returns true but must remove the partial file.
        assertTrue(scanner.restoreFile(file(fileSystem(abort, false, null)), out, abort, progress(), false));
        assertFalse(out.exists());
        // Every read fails here, so restoreFile returns false and must leave no file behind.
        assertFalse(scanner.restoreFile(file(fileSystem(null, true, null)), out, new AtomicBoolean(), progress(), false));
        assertFalse(out.exists());
    }

    /** Scans the volume as the scan screen does; the scan's results are in the scanner's lists after it. */
    private IFileSystem scan(StorageVolume volume) {
        IFileSystem fs = scanner.openFileSystem(volume);
        // Asserts success, so a failed scan stops the test here rather than at a later list check.
        assertTrue(scanner.scan(fs, (percent, text) -> a.aj.b).isSuccess());
        shadowOf(AppContext.instance.getWorker().getLooper()).idle();
        return fs;
    }

    /** A FAT image with a file as big kept and, after it, this one written and deleted. */
    private StorageVolume image(String image, String name, byte[] data) throws Exception {
        File path = new File(tmp.getRoot(), image), kept = tmp.newFile(), file = new File(tmp.getRoot(), name);
        Files.write(kept.toPath(), new byte[data.length]);
        Files.write(file.toPath(), data);
        // Makes a 16-bit FAT image of 8192 KiB with two sectors per cluster; mcopy writes kept
        // first and then the file, and mdel deletes only the file.
        VolumeScanTest.run("mkfs.fat", "-C", "-F", "16", "-s", "2", path.getPath(), "8192");
        VolumeScanTest.run("mcopy", "-i", path.getPath(), kept.getPath(), file.getPath(), "::/");
        VolumeScanTest.run("mdel", "-i", path.getPath(), "::/" + name);
        // The image file itself serves as the device, mounted as / with vfat.
        return new StorageVolume(path.getPath(), "/", "vfat");
    }

    private static FileObject found(long id, FileType type) {
        DeepScanFileObject file = new DeepScanFileObject(id, 0);
        file.setFileType(type);
        return file;
    }

    private FileObject file(IFileSystem fs) {
        DeepScanFileObject file = new DeepScanFileObject(0, 0);
        file.setSize(disk.length);
        file.setFileSystem(fs);
        return file;
    }

    /** Blocks of 512 bytes over disk; each read sets readFlag, and a failing one reads nothing. */
    private IFileSystem fileSystem(AtomicBoolean readFlag, boolean failing, java.util.function.Consumer<FileSystemCallback> scan) {
        // Java's dynamic proxy routes every IFileSystem call through this switch, keyed only by
        // method name.
        return (IFileSystem) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IFileSystem.class },
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getBlockSize": return 512;
                        case "getFreeSpace": return 1000L;
                        // readBlock(index, buffer) copies from disk at index times 512, clipped at
                        // the end: index 39 starts at 19968 and copies only 32 bytes, and an index
                        // past the end copies nothing.
                        case "readBlock":
                            if (readFlag != null) {
                                readFlag.set(true);
                            }
                            // A failing read returns false with the buffer untouched, but only
                            // after readFlag has been set.
                            if (failing) {
                                return false;
                            }
                            byte[] block = (byte[]) args[1];
                            int from = (int) ((Long) args[0] * 512);
                            System.arraycopy(disk, from, block, 0, Math.max(0, Math.min(block.length, disk.length - from)));
                            return true;
                        case "addCallbackWithFlags": scan.accept((FileSystemCallback) args[0]); return null;
                        // hashCode and equals go by identity, so the getFileSystem check can
                        // compare the proxy with itself.
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == args[0];
                        // Any other method returns false if it returns boolean and null otherwise.
                        default: return method.getReturnType() == boolean.class ? false : null;
                    }
                });
    }

    private ProgressListener progress() {
        return (ProgressListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ProgressListener.class },
                (proxy, method, args) -> {
                    // Only setProgress values are recorded; every other listener call is answered
                    // with null.
                    if (method.getName().equals("setProgress")) {
                        shown.add((Integer) args[0]);
                    }
                    return null;
                });
    }
}
