// Stands in for the obfuscated MP3 library's ID3v2 frame (mp3agic's ID3v2Frame, which it wraps).
package com.d.a;

import com.mpatric.mp3agic.ID3v2Frame;

public class m {
    private final ID3v2Frame frame;

    m(ID3v2Frame frame) {
        this.frame = frame;
    }

    /** Length of the frame data. */
    public int c() {
        return frame.getDataLength();
    }

    /** The frame data (encoding byte first for text frames). */
    public byte[] e() {
        return frame.getData();
    }
}
