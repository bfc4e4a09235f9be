/*
 * Lists the native ABIs NativeLoader can target, each with a prefix matched against the device ABI
 * and a short code. Declaration order sets match priority.
 */
package tiny.lib.misc.blob;

public enum Abi {
    Arm64eabiV8("arm64-v8a", "a64"),
    ArmeabiV7("armeabi-v7", "a7"),
    Armeabi("armeabi", "a5"),
    Mips64("mips64", "m64"),
    MipsR2Sf("mips-r2-sf", "m2s"),
    MipsR2("mips-r2", "m2"),
    Mips("mips", "m"),
    x86_64("x86_64", "x86_64"),
    x86("x86", "x86"),
    empty("", "");

    public final String prefix;
    public final String shortCode;

    private Abi(String prefix, String shortCode) {
        this.prefix = prefix;
        this.shortCode = shortCode;
    }
}
