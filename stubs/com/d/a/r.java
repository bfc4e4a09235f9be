// Stands in for the obfuscated MP3 library's invalid-data exception (mp3agic's InvalidDataException).
package com.d.a;

public class r extends Exception {
    public r(String message, Throwable cause) {
        super(message, cause);
    }
}
