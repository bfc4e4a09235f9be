// Stands in for the obfuscated MP3 library's unsupported-tag exception (mp3agic's UnsupportedTagException).
package com.d.a;

public class w extends Exception {
    public w(String message, Throwable cause) {
        super(message, cause);
    }
}
