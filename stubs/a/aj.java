// Stand-in for the obfuscated Kotlin runtime: kotlin.Unit.
package a;

public final class aj {
    public static final aj b = new aj();

    private aj() {
    }
}
