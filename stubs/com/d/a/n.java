// Stands in for the obfuscated MP3 library's ID3v2 frame set (mp3agic's ID3v2FrameSet, which it wraps).
package com.d.a;

import com.mpatric.mp3agic.ID3v2Frame;
import com.mpatric.mp3agic.ID3v2FrameSet;

import java.util.ArrayList;
import java.util.List;

public class n {
    private final List<m> frames = new ArrayList<>();

    n(ID3v2FrameSet set) {
        for (ID3v2Frame frame : set.getFrames()) {
            frames.add(new m(frame));
        }
    }

    /** The frames with this id, as {@link m}. */
    public List<m> b() {
        return frames;
    }
}
