// Stands in for the obfuscated MP3 library's file parser (mp3agic's Mp3File, read from a ContentReader):
// finds where the MPEG frames behind the ID3v2 tag end on the reader (plus an ID3v1 tag right after them),
// copies that much to a temporary file and lets com.mpatric.mp3agic.Mp3File parse it.
package com.d.a;

import com.mpatric.mp3agic.ID3v1;
import com.mpatric.mp3agic.ID3v2;
import com.mpatric.mp3agic.ID3v2FrameSet;
import com.mpatric.mp3agic.InvalidDataException;
import com.mpatric.mp3agic.Mp3File;
import com.mpatric.mp3agic.MpegFrame;
import com.mpatric.mp3agic.UnsupportedTagException;

import fennevio.apps.undelete.storage.reader.ContentReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class s {
    private final Mp3File mp3;
    private final long    end;

    public s(ContentReader reader, int bufferLength, boolean scanFile) throws IOException, r, w {
        final File tmp = File.createTempFile("mp3", ".tmp");
        try {
            end = findEnd(reader);
            reader.seek(0);
            final byte[] buf = new byte[65536];
            try (OutputStream out = new FileOutputStream(tmp)) {
                for (long left = end; left > 0; ) {
                    final int count = reader.read(buf, 0, (int) Math.min(buf.length, left));
                    if (count < 0) {
                        break;
                    }
                    out.write(buf, 0, count);
                    left -= count;
                }
            }
            mp3 = new Mp3File(tmp, bufferLength, scanFile);
        } catch (InvalidDataException e) {
            throw new r(e.getMessage(), e);
        } catch (UnsupportedTagException e) {
            throw new w(e.getMessage(), e);
        } finally {
            reader.close();
            tmp.delete();
        }
    }

    /** Offset after the ID3v2 tag, the MPEG frames that follow it and an ID3v1 tag right after them. */
    private static long findEnd(ContentReader reader) throws IOException {
        final byte[] h = new byte[10];
        long pos = 0;
        if (readFully(reader, 0, h) && h[0] == 'I' && h[1] == 'D' && h[2] == '3') {
            pos = 10 + ((h[6] & 0x7F) << 21 | (h[7] & 0x7F) << 14 | (h[8] & 0x7F) << 7 | (h[9] & 0x7F))
                    + ((h[5] & 0x10) != 0 ? 10 : 0);
        }
        while (readFully(reader, pos, h)) {
            int length;
            try {
                length = new MpegFrame(h[0], h[1], h[2], h[3]).getLengthInBytes();
            } catch (InvalidDataException e) {
                break;
            }
            if (length <= 0) {
                break;
            }
            pos += length;
        }
        if (readFully(reader, pos, h) && h[0] == 'T' && h[1] == 'A' && h[2] == 'G') {
            pos += 128;
        }
        return pos;
    }

    private static boolean readFully(ContentReader reader, long pos, byte[] b) throws IOException {
        reader.seek(pos);
        int done = 0;
        for (int count; done < b.length && (count = reader.read(b, done, b.length - done)) > 0; ) {
            done += count;
        }
        return done == b.length;
    }

    /** Start of the MPEG frames. */
    public int a() {
        return mp3.getStartOffset();
    }

    /** End of the file: after the last frame and any ID3v1 tag. */
    public long b() {
        return end;
    }

    /** Length in seconds. */
    public long d() {
        return mp3.getLengthInSeconds();
    }

    /** Bitrate in kbit/s. */
    public int e() {
        return mp3.getBitrate();
    }

    public String f() {
        return mp3.getLayer();
    }

    public String g() {
        return mp3.getVersion();
    }

    public boolean i() {
        return mp3.hasId3v1Tag();
    }

    public V1 j() {
        return new V1(mp3.getId3v1Tag());
    }

    public boolean k() {
        return mp3.hasId3v2Tag();
    }

    public V2 l() {
        return new V2(mp3.getId3v2Tag());
    }

    /** An ID3v1 tag. */
    public static class V1 {
        private final ID3v1 tag;

        V1(ID3v1 tag) {
            this.tag = tag;
        }

        public String c() {
            return tag.getArtist();
        }

        public String d() {
            return tag.getTitle();
        }

        public String e() {
            return tag.getAlbum();
        }
    }

    /** An ID3v2 tag: the ID3v1 fields plus its frame sets by id. */
    public static class V2 extends V1 {
        private final ID3v2 tag;

        V2(ID3v2 tag) {
            super(tag);
            this.tag = tag;
        }

        public Map<String, n> b() {
            final Map<String, n> sets = new LinkedHashMap<>();
            for (Map.Entry<String, ID3v2FrameSet> set : tag.getFrameSets().entrySet()) {
                sets.put(set.getKey(), new n(set.getValue()));
            }
            return sets;
        }
    }
}
