/*
 * Builds a small file of each format, byte by byte with the Carve helpers or with ImageIO,
 * ZipOutputStream or a Vorbis writer, and hands it to the matching FileAnalyzer through find. The
 * test then checks the type and size of the FileObject returned, and for some formats its name or
 * attributes. Afterwards it truncates or corrupts the file and expects find to return null. found
 * wraps the positive checks. headersAreMatchedAtTheGivenOffset instead calls matchHeader directly
 * on a buffer holding the file after five leading bytes.
 */
package fennevio.apps.undelete.storage.deep.analyzers;

import static fennevio.apps.undelete.storage.deep.analyzers.Carve.cat;
import static fennevio.apps.undelete.storage.deep.analyzers.Carve.cut;
import static fennevio.apps.undelete.storage.deep.analyzers.Carve.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fennevio.apps.undelete.storage.DeepScanFileObject;
import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.FileType;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.dravevex.FreeImage;
import org.gagravarr.vorbis.VorbisAudioData;
import org.gagravarr.vorbis.VorbisComments;
import org.gagravarr.vorbis.VorbisFile;
import org.gagravarr.vorbis.VorbisInfo;
import org.gagravarr.vorbis.VorbisSetup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each deep-scan analyzer finds a made file of its format lying inside other bytes, and refuses a broken copy. */
@RunWith(RobolectricTestRunner.class)
public class AnalyzersTest {

    /**
     * Asserts that find returns an object of the type with exactly the given size, then returns it
     * for further checks; callers mostly pass the whole file length, so the analyzer must find the
     * exact end.
     */
    private static FileObject found(FileAnalyzer analyzer, byte[] file, FileType type, long size) {
        final FileObject fo = find(analyzer, file);
        assertNotNull(type + " not found", fo);
        assertEquals(type, fo.getFileType());
        assertEquals(size, fo.getSize());
        return fo;
    }

    @Test
    public void png() throws Exception {
        FreeImage.loadNatives(); // as the storage service does before it scans
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", png);
        final byte[] file = png.toByteArray();
        // An 8×6 image must report "8x6" under the DIMENSIONS attribute.
        assertEquals("8x6", found(new PngAnalyzer(), file, FileType.PNG, file.length).getAttributes()
                .getValue(fennevio.apps.undelete.storage.MetadataTag.DIMENSIONS));
        // Half a PNG lacks its end, so nothing may be found.
        assertNull(find(new PngAnalyzer(), cut(file, file.length / 2)));
    }

    @Test
    public void pdf() {
        final byte[] file = cat("%PDF-1.4\n1 0 obj\n<< /Type /Catalog >>\nendobj\ntrailer\n<< /Root 1 0 R >>\n%%EOF\r\n");
        found(new PdfAnalyzer(), file, FileType.PDF, file.length);
        // Dropping the last 8 bytes removes the %%EOF marker and its line breaks, so the PDF has
        // no end and is refused.
        assertNull(find(new PdfAnalyzer(), cut(file, file.length - 8)));
    }

    private static byte[] zip(String... names) throws Exception {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String name : names) {
                zip.putNextEntry(new ZipEntry(name));
                // The mimetype entry gets the EPUB media type; every other entry gets text naming
                // itself.
                zip.write(cat(name.equals("mimetype") ? "application/epub+zip" : "content of " + name + " content of " + name));
            }
        }
        return out.toByteArray();
    }

    @Test
    public void zipAndItsKinds() throws Exception {
        // Each row pairs the expected kind with the entry names written into the archive, in
        // order.
        final Object[][] kinds = {
                { FileType.ZIP, new String[] { "a.txt", "b/c.txt" } },
                { FileType.APK, new String[] { "AndroidManifest.xml", "classes.dex", "res/x.xml" } },
                { FileType.DOCX, new String[] { "[Content_Types].xml", "_rels/.rels", "word/document.xml" } },
                // deflated, so the mimetype's size is only in the data descriptor after it
                { FileType.EPUB, new String[] { "mimetype", "OEBPS/content.opf" } } };
        for (Object[] kind : kinds) {
            final byte[] file = zip((String[]) kind[1]);
            final FileObject fo = find(new ZipAnalyzer(), file);
            assertNotNull(fo);
            assertEquals(kind[0], fo.getFileType());
            // sized by how far the entries were read, plus slack: the whole archive and at most a read ahead
            assertTrue(fo.getSize() + " for " + file.length, fo.getSize() >= file.length && fo.getSize() <= file.length + 600);
            // Half an archive lacks its later entries and the central directory at the end, so it
            // is refused.
            assertNull(find(new ZipAnalyzer(), cut(file, file.length / 2)));
        }
    }

    @Test
    public void headersAreMatchedAtTheGivenOffset() throws Exception {
        // Rows of analyzer, file and expected type; the RIFF row is only the 12-byte header of an
        // AVI with a zero size.
        final Object[][] kinds = { { new Mp4Analyzer(), mp4(true, 0), FileType.MP4 },
                { new ZipAnalyzer(), zip("a.txt"), FileType.ZIP }, { new RiffAnalyzer(), cat("RIFF", 0, "AVI "), FileType.AVI } };
        for (Object[] kind : kinds) {
            final FileObject fo = new DeepScanFileObject(0, 0);
            // Five zero bytes precede the file, so the header must be matched at offset 5, not 0.
            assertTrue(kind[2] + " at 5", ((FileAnalyzer) kind[0]).matchHeader(fo, cat(new byte[5], kind[1]), 5));
            assertEquals(kind[2], fo.getFileType());
        }
    }

    @Test
    public void mp3() {
        final byte[] frames = new byte[20 * 417]; // MPEG-1 layer III, 128 kbit/s, 44.1 kHz
        // One 4-byte frame header every 417 bytes, giving 20 frames in 8340 bytes.
        for (int i = 0; i < frames.length; i += 417) {
            System.arraycopy(cat(0xFFFB9000), 0, frames, i, 4);
        }
        // Two ID3v2.3 frames, each an id, a 4-byte size (7 = one encoding byte plus "Artist", 6 =
        // one plus "Title"), two flag bytes and a zero encoding byte, then 200 bytes of padding:
        // 17 + 16 + 200 = 233 bytes.
        final byte[] tag = cat("TPE1", 7, (short) 0, (byte) 0, "Artist", "TIT2", 6, (short) 0, (byte) 0, "Title", new byte[200]);
        // "ID3", version 3.0, flags 0, then the size as a synchsafe integer with 7 bits per byte:
        // 233 >> 7 = 1 and 233 & 0x7F = 0x69, stored as 0x169, read back as 1 × 128 + 105 = 233.
        final byte[] file = cat("ID3", (short) 0x300, (byte) 0, tag.length >> 7 << 8 | tag.length & 0x7F, tag, frames);
        final FileObject fo = found(new Mp3Analyzer(), file, FileType.MP3, file.length);
        assertEquals("Artist - Title", fo.getName());
        // Keeping only the 10-byte header and the tag drops every frame, so no MP3 is found.
        assertNull(find(new Mp3Analyzer(), cut(file, 10 + tag.length)));
    }

    private static byte[] box(String type, Object... body) {
        final byte[] b = cat(body);
        // A 4-byte size that counts itself and the 4-byte type, then the body; box("url ", 1) is
        // 12 bytes.
        return cat(8 + b.length, type, b);
    }

    /** ftyp, moov with one video or sound track of two 300-byte chunks, and the mdat holding them. */
    private static byte[] mp4(boolean video, int mdat) {
        final byte[] entry = video
                ? box("s263", new byte[6], (short) 1, new byte[16], (short) 16, (short) 16, 0x480000, 0x480000, 0,
                        (short) 1, new byte[32], (short) 24, (short) -1, box("d263", "vend", (byte) 0, (byte) 10, (byte) 0))
                : box("samr", new byte[6], (short) 1, new byte[8], (short) 1, (short) 16, 0, 8000 << 16,
                        box("damr", "vend", (byte) 0, (short) 0x81FF, (byte) 0, (byte) 1));
        // stco holds absolute file offsets: mdat + 8 skips the mdat box header, and the second
        // chunk starts 300 bytes after the first.
        final byte[] stbl = box("stbl", box("stsd", 0, 1, entry), box("stts", 0, 1, 2, 1000), box("stsc", 0, 1, 1, 1, 1),
                box("stsz", 0, 300, 2), box("stco", 0, 2, mdat + 8, mdat + 308));
        final byte[] minf = box("minf", video ? box("vmhd", 1, new byte[8]) : box("smhd", 0, 0),
                box("dinf", box("dref", 0, 1, box("url ", 1))), stbl);
        final byte[] trak = box("trak", box("tkhd", 1, 0, 0, 1, 0, 2000, new byte[16], new byte[36], 16 << 16, 16 << 16),
                box("mdia", box("mdhd", 0, 0, 0, 1000, 2000, (short) 0x55C4, (short) 0),
                        box("hdlr", 0, 0, video ? "vide" : "soun", new byte[12], (byte) 0), minf));
        return cat(box("ftyp", "isom", 0, "isom"), box("moov", box("mvhd", 0, 0, 0, 1000, 2000, 0x10000, (short) 0x100,
                new byte[10], new byte[36], new byte[24], 2), trak));
    }

    @Test
    public void mp4() {
        for (boolean video : new boolean[] { true, false }) {
            // The inner call only measures the header length, so the appended mdat starts where
            // stco expects; its 600 bytes are exactly the two 300-byte chunks.
            final byte[] file = cat(mp4(video, mp4(video, 0).length), box("mdat", new byte[600]));
            found(new Mp4Analyzer(), file, video ? FileType.MP4 : FileType.MP4A, file.length);
            // A 150-byte prefix ends inside moov and must be refused.
            assertNull(find(new Mp4Analyzer(), cut(file, 150)));
        }
    }

    @Test
    public void mkv() {
        // The EBML header takes 4 + 1 + 2 + 1 + 8 = 16 bytes, so the Segment id starts at offset
        // 16, followed by its size and 200 zero bytes.
        final byte[] file = cat(0x1A45DFA3, (byte) 0x8B, (short) 0x4282, (byte) 0x88, "matroska",
                0x18538067, (short) 0x40C8, new byte[200]);
        found(new MkvAnalyzer(), file, FileType.MKV, file.length);
        file[16] = 0x1F; // the Segment id
        assertNull(find(new MkvAnalyzer(), file));
    }

    @Test
    public void ogg() throws Exception {
        final VorbisInfo info = new VorbisInfo();
        info.setChannels(1);
        info.setRate(8000);
        final VorbisComments tags = new VorbisComments();
        tags.addComment("ARTIST", "Artist");
        tags.addComment("TITLE", "Title");
        final VorbisSetup setup = new VorbisSetup();
        // The setup data starts with packet type 5 and "vorbis", as a Vorbis setup header does.
        setup.setData(cat((byte) 5, "vorbis", new byte[9]));
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final VorbisFile vorbis = new VorbisFile(out, info, tags, setup);
        for (int i = 0; i < 3; i++) {
            vorbis.writeAudioData(new VorbisAudioData(new byte[3000]));
        }
        vorbis.close();
        final byte[] file = out.toByteArray();
        // The name joins the ARTIST and TITLE comments, as in the MP3 case.
        assertEquals("Artist - Title", found(new OggAnalyzer(), file, FileType.OGG, file.length).getName());
        file[29] = 'x'; // "vorbis" in the identification header
        assertNull(find(new OggAnalyzer(), file));
    }

    @Test
    public void wavAndAvi() {
        // cat writes ints big-endian, so RIFF's little-endian sizes are byte-reversed; 436 = 4 for
        // "WAVE" + 24 for the fmt chunk + 8 + 400 for the data chunk.
        final int le36 = Integer.reverseBytes(36 + 400), le4 = Integer.reverseBytes(4);
        // Byte-swapped fmt fields: format 1, one channel, 8000 Hz, 8000 bytes per second, block
        // align 1, 8 bits per sample.
        final byte[] wav = cat("RIFF", le36, "WAVE", "fmt ", Integer.reverseBytes(16), (short) 0x0100, (short) 0x0100,
                Integer.reverseBytes(8000), Integer.reverseBytes(8000), (short) 0x0100, (short) 0x0800, "data",
                Integer.reverseBytes(400), new byte[400]);
        found(new RiffAnalyzer(), wav, FileType.WAV, wav.length);
        // The RIFF size 16 covers "AVI " plus the 12-byte LIST header with its "hdrl" type.
        final byte[] avi = cat("RIFF", Integer.reverseBytes(4 + 12), "AVI ", "LIST", le4, "hdrl");
        found(new RiffAnalyzer(), avi, FileType.AVI, avi.length);
        // Byte 7 is the most significant byte of the little-endian RIFF size.
        avi[7] = (byte) 0x7F; // a size of about 2 GiB, past the AVI cap
        assertNull(find(new RiffAnalyzer(), avi));
    }
}
