/*
 * Builds real FAT16 and ext2 disk images by running mkfs.fat, mtools, mke2fs and debugfs, writes
 * generated PNG, PDF and WAV contents into them and deletes some, then opens each image through
 * StorageServiceClient as a BaseVolume. Most tests start the scan with addCallbackWithFlags and
 * flags 0 and assert straight after that call returns, so they need the scan to be complete by
 * then. The pause test instead starts it with start() and polls. A Collector records found files,
 * the error text and completion. Fast-scan entries and carved deep-scan entries are each read back
 * through openReader and compared byte for byte with the source contents.
 */
package fennevio.apps.undelete.storage.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fennevio.apps.undelete.storage.DeepScanFileObject;
import fennevio.apps.undelete.storage.FastScanFileObject;
import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.FileSystemCallbackAdapter;
import fennevio.apps.undelete.storage.FileType;
import fennevio.apps.undelete.storage.StorageVolume;
import fennevio.apps.undelete.storage.svc.StorageServiceClient;
import fennevio.apps.undelete.storage.ext.ExtFileSystem;
import fennevio.apps.undelete.storage.ext.ExtVolume;
import fennevio.apps.undelete.storage.fat.FatFileSystem;
import fennevio.apps.undelete.storage.fat.FatVolume;
import fennevio.apps.undelete.storage.reader.ContentReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Scans FAT and ext2 images made with dosfstools/mtools and e2fsprogs, with files written and deleted. The PNG
 * (over 12 blocks: ext2 lists its tail through an indirect block), written last, is checked by the
 * fast scan only: carving it needs the FreeImage codec.
 */
@RunWith(RobolectricTestRunner.class)
public class VolumeScanTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Built once per test instance; the 9000-byte WAV spans several 1 KiB clusters or blocks,
     * while kept.wav gets a separate 3000-byte WAV with different bytes.
     */
    private final byte[] png = png();
    private final byte[] pdf = pdf();
    private final byte[] wav = wav(9000);

    @Test
    public void fatScanFindsDeletedFilesAndReadsThemBack() throws Exception {
        File image = fat();
        BaseVolume volume = open(image, "vfat");
        assertTrue(volume instanceof FatVolume);
        Collector found = new Collector();
        // Flags 0; the assertions below need the scan to have run to completion by the time this
        // call returns.
        volume.addCallbackWithFlags(found, 0);

        assertTrue(found.finished);
        assertNull(found.error);
        assertFast(volume, found, "holiday picture.png", FileType.PNG, png);
        assertFast(volume, found, "a letter.pdf", FileType.PDF, pdf);
        // FAT marks a deleted entry by overwriting the first byte of its short name, and song.wav
        // has no long name to recover it from, so it comes back as _ong.wav.
        assertFast(volume, found, "_ong.wav", FileType.WAV, wav);
        // Exactly the three deleted files; since PNG, PDF and the 9000-byte WAV are all among
        // them, the kept WAV is not reported by the fast scan.
        assertEquals(3, found.of(FastScanFileObject.class).size());
        // carved from the free clusters: the deleted WAV and PDF, never the kept WAV
        assertDeep(volume, found, FileType.WAV, wav);
        assertDeep(volume, found, FileType.PDF, pdf);
        assertEquals(BaseVolume.STATUS_FINISHED, volume.getStatus());
    }

    @Test
    public void extScanFindsDeletedInodesAndReadsThemBack() throws Exception {
        File image = tmp.newFile("ext2.img");
        // 2048 blocks of 1 KiB make a 2 MiB ext2 file system; debugfs then writes and removes
        // files directly inside the image file.
        run("mke2fs", "-q", "-t", "ext2", "-b", "1024", "-F", image.getPath(), "2048");
        for (String name : new String[] { "letter.pdf", "song.wav", "kept.wav", "picture.png" }) {
            run("debugfs", "-w", "-R", "write " + write(name).getPath() + " " + name, image.getPath());
        }
        for (String name : new String[] { "picture.png", "letter.pdf", "song.wav" }) {
            run("debugfs", "-w", "-R", "rm " + name, image.getPath());
        }
        // The ext2 image must not be taken for FAT, so the FAT opener is expected to refuse it.
        assertNull(FatFileSystem.open(image.getPath()));
        BaseVolume volume = open(image, "ext2");
        assertTrue(volume instanceof ExtVolume);
        Collector found = new Collector();
        volume.addCallbackWithFlags(found, 0);

        assertNull(found.error);
        assertEquals(3, found.of(FastScanFileObject.class).size());
        // Names are not checked for ext2, only type, size and content, hence the null name.
        assertFast(volume, found, null, FileType.PNG, png);
        assertFast(volume, found, null, FileType.PDF, pdf);
        assertFast(volume, found, null, FileType.WAV, wav);
        assertDeep(volume, found, FileType.WAV, wav);
        assertDeep(volume, found, FileType.PDF, pdf);
    }

    @Test
    public void aTurkishDeviceTellsKindsByTheirExtensions() throws Exception {
        Locale locale = Locale.getDefault();
        // Under a Turkish default locale, "AVI".toLowerCase() yields a dotless ı, so this checks
        // that extension matching still recognises .avi; the old default is restored in finally so
        // later tests are unaffected.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            File image = fat();
            byte[] avi = wav(3000);
            // Turns the WAV into an AVI by overwriting the RIFF form type at bytes 8 to 11 with
            // "AVI ".
            System.arraycopy("AVI ".getBytes(StandardCharsets.US_ASCII), 0, avi, 8, 4);
            File clip = new File(tmp.getRoot(), "clip");
            Files.write(clip.toPath(), avi);
            run("mcopy", "-i", image.getPath(), clip.getPath(), "::/a clip.avi");
            // This copy has no extension, so its kind can only come from its content.
            run("mcopy", "-i", image.getPath(), clip.getPath(), "::/movie");
            run("mdel", "-i", image.getPath(), "::/a clip.avi", "::/movie");
            Collector found = new Collector();
            open(image, "vfat").addCallbackWithFlags(found, 0);
            // one by its name, one (no extension) by its first block, named with the extension
            TreeSet<String> names = new TreeSet<>();
            for (FileObject fo : found.of(FastScanFileObject.class)) {
                if (fo.getFileType() == FileType.AVI) {
                    names.add(fo.getName());
                }
            }
            // The TreeSet sorts the names, and '_' (0x5F) sorts before 'a' (0x61).
            assertEquals("[_ovie.avi, a clip.avi]", names.toString());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void pauseHoldsTheScanAndStopEndsIt() throws Exception {
        File image = fat();
        BaseVolume volume = open(image, "vfat");
        Collector all = new Collector();
        // This first full scan gives the reference list of files; refresh is called before each
        // later rescan of the same volume.
        volume.addCallbackWithFlags(all, 0);
        volume.refresh();

        Collector held = new Collector() {
            @Override
            public void onFileFound(FileObject file) {
                super.onFileFound(file);
                // Pauses from inside the callback right after the first file, while the scan is
                // still in progress.
                if (files.size() == 1) {
                    volume.pause();
                }
            }
        };
        volume.addCallback(held);
        volume.start();
        // Gives the scan half a second to report more files if the pause did not hold.
        Thread.sleep(500);
        assertTrue(volume.isRunning() && volume.isPaused());
        assertEquals(1, held.files.size());
        volume.resume();
        // After resume the rest of the scan runs, and waitFor polls until onFinished arrives.
        waitFor(held);
        // The paused and resumed run reports as many files as the uninterrupted one.
        assertEquals(all.files.size(), held.files.size());

        volume.refresh();
        Collector stopped = new Collector() {
            @Override
            public void onFileFound(FileObject file) {
                super.onFileFound(file);
                // Stops inside the first callback, so only one file may ever arrive.
                volume.stop();
            }
        };
        volume.addCallbackWithFlags(stopped, 0);
        // A stopped scan still reports onFinished; its status is STATUS_STOPPED rather than
        // STATUS_FINISHED.
        assertTrue(stopped.finished);
        assertEquals(1, stopped.files.size());
        assertEquals(BaseVolume.STATUS_STOPPED, volume.getStatus());
    }

    @Test
    public void damagedImageGivesTheReadError() throws Exception {
        File image = fat();
        try (RandomAccessFile cut = new RandomAccessFile(image, "rw")) {
            // Halving the image cuts off the tail of the data area, so the scan must fail with
            // error code 1, no files and STATUS_FAILED.
            cut.setLength(cut.length() / 2);
        }
        BaseVolume volume = open(image, "vfat");
        Collector found = new Collector();
        volume.addCallbackWithFlags(found, 0);
        assertEquals("1: The storage could not be read.", found.error);
        assertTrue(found.finished && found.files.isEmpty());
        assertEquals(BaseVolume.STATUS_FAILED, volume.getStatus());
        // Each opener refuses what is not its own: the cut FAT image is not ext2, and a bare WAV
        // file is not FAT.
        assertNull(ExtFileSystem.open(image.getPath()));
        assertNull(FatFileSystem.open(write("song.wav").getPath()));
    }

    /** The image as a volume, opened through the storage service as the app opens one (in this process). */
    private static BaseVolume open(File image, String type) throws Exception {
        // The cast gives access to the status, pause, resume and stop controls used by the tests.
        return (BaseVolume) StorageServiceClient.getInstance().openFileSystem(new StorageVolume(image.getPath(), "/", type));
    }

    /** An 8 MiB FAT16 image with 1 KiB clusters: three files written and deleted, one kept. */
    private File fat() throws Exception {
        File image = new File(tmp.getRoot(), "fat.img");
        image.delete();
        run("mkfs.fat", "-C", "-F", "16", "-s", "2", image.getPath(), "8192");
        run("mcopy", "-i", image.getPath(), write("kept.wav").getPath(), "::/kept.wav");
        run("mmd", "-i", image.getPath(), "::/docs");
        run("mcopy", "-i", image.getPath(), write("letter.pdf").getPath(), "::/docs/a letter.pdf");
        run("mcopy", "-i", image.getPath(), write("song.wav").getPath(), "::/song.wav");
        run("mcopy", "-i", image.getPath(), write("picture.png").getPath(), "::/holiday picture.png");
        // kept.wav, copied first, survives; the other three are deleted in one call after all
        // copies, so no later write can reuse their clusters before the scan.
        run("mdel", "-i", image.getPath(), "::/holiday picture.png", "::/docs/a letter.pdf", "::/song.wav");
        return image;
    }

    private File write(String name) throws Exception {
        File file = new File(tmp.getRoot(), name);
        // Picks contents by name: the PNG or PDF fixture, a 3000-byte WAV for kept.wav, or the
        // 9000-byte WAV otherwise.
        Files.write(file.toPath(), name.endsWith("png") ? png : name.endsWith("pdf") ? pdf
                : name.equals("kept.wav") ? wav(3000) : wav);
        return file;
    }

    public static void run(String... command) throws Exception {
        ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
        // Appends the sbin and bin directories so mkfs.fat, mke2fs and debugfs are found even when
        // the inherited PATH lacks them.
        builder.environment().put("PATH", builder.environment().get("PATH") + ":/usr/sbin:/usr/bin:/sbin:/bin");
        // Makes mtools accept the image without its sanity checks.
        builder.environment().put("MTOOLS_SKIP_CHECK", "1");
        Process process = builder.start();
        // Reads all output before waitFor so the child cannot block on a full pipe; on a nonzero
        // exit the command and its output form the assertion message.
        String out = new String(process.getInputStream().readAllBytes());
        assertEquals(String.join(" ", command) + "\n" + out, 0, process.waitFor());
    }

    private static void assertFast(BaseVolume volume, Collector found, String name, FileType type, byte[] content)
            throws Exception {
        // Only the first fast-scan entry of the type is checked, and then the method returns.
        for (FileObject fo : found.of(FastScanFileObject.class)) {
            if (fo.getFileType() == type) {
                if (name != null) {
                    assertEquals(name, fo.getName());
                }
                assertEquals(content.length, fo.getSize());
                assertArrayEquals(content, read(fo, volume));
                return;
            }
        }
        throw new AssertionError("no fast-scan " + type + " in " + found.files);
    }

    private static void assertDeep(BaseVolume volume, Collector found, FileType type, byte[] content) throws Exception {
        List<FileObject> deep = found.of(DeepScanFileObject.class);
        // Exactly one carved file of the type; for FAT this means the kept WAV's clusters do not
        // yield a second carved WAV.
        assertEquals(1, deep.stream().filter(fo -> fo.getFileType() == type).count());
        for (FileObject fo : deep) {
            if (fo.getFileType() == type) {
                assertEquals(content.length, fo.getSize());
                assertArrayEquals(content, read(fo, volume));
            }
        }
    }

    private static byte[] read(FileObject fo, BaseVolume volume) throws Exception {
        try (ContentReader reader = fo.openReader(volume)) {
            // Must return exactly the original bytes, so a reader that stopped at a cluster
            // boundary or read past the file's end fails the array comparison.
            return reader.readAllBytes();
        }
    }

    private static void waitFor(Collector collector) throws InterruptedException {
        // Waits at most 200 × 50 ms = 10 s for onFinished.
        for (int i = 0; i < 200 && !collector.finished; i++) {
            Thread.sleep(50);
        }
        assertTrue(collector.finished);
    }

    public static byte[] png() {
        // Random pixels from a fixed seed compress poorly, so the PNG spans many 1 KiB blocks yet
        // is the same in every run.
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        // 14400 = 120 × 120; i % 120 is the column and i / 120 the row.
        for (int i = 0; i < 14400; i++) {
            image.setRGB(i % 120, i / 120, random.nextInt());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return out.toByteArray();
    }

    public static byte[] pdf() {
        StringBuilder text = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\n");
        // 150 lines of about 48 bytes each give a PDF of roughly 7 KB, several blocks long, closed
        // by %%EOF and CRLF.
        for (int i = 0; i < 150; i++) {
            text.append("% line ").append(i).append(" of a letter that spans several blocks\n");
        }
        return text.append("trailer << /Root 1 0 R >>\n%%EOF\r\n").toString().getBytes(StandardCharsets.US_ASCII);
    }

    public static byte[] wav(int length) {
        byte[] data = new byte[length];
        System.arraycopy("RIFF".getBytes(StandardCharsets.US_ASCII), 0, data, 0, 4);
        // RIFF size is the length minus the 8-byte RIFF header, little-endian; only its low two
        // bytes are set, which covers lengths up to 65 543; 9000 gives 8992 = 0x2320, so data[4] =
        // 0x20 and data[5] = 0x23.
        int riff = length - 8;
        data[4] = (byte) riff;
        data[5] = (byte) (riff >> 8);
        System.arraycopy("WAVEfmt ".getBytes(StandardCharsets.US_ASCII), 0, data, 8, 8);
        for (int i = 16; i < length; i++) {
            // Deterministic filler that depends on the length, so the 3000- and 9000-byte WAVs
            // differ from byte 16 on (6000 mod 256 = 112).
            data[i] = (byte) (i * 7 + length);
        }
        return data;
    }

    /**
     * Records every callback of one scan; onFileFound holds the Collector's lock, and finished is
     * volatile because waitFor polls it from the test thread.
     */
    static class Collector extends FileSystemCallbackAdapter {
        final List<FileObject> files = new ArrayList<>();
        volatile boolean finished;
        String error;

        /**
         * Keeps, in report order, only the entries of the given runtime class, such as
         * FastScanFileObject or DeepScanFileObject.
         */
        List<FileObject> of(Class<?> kind) {
            List<FileObject> out = new ArrayList<>();
            for (FileObject fo : files) {
                if (kind.isInstance(fo)) {
                    out.add(fo);
                }
            }
            return out;
        }

        @Override
        public void onProgress(int percent, String message) {
        }

        @Override
        public synchronized void onFileFound(FileObject file) {
            files.add(file);
        }

        @Override
        public void onError(int code, String message) {
            error = code + ": " + message;
        }

        @Override
        public void onFinished() {
            finished = true;
        }
    }
}
