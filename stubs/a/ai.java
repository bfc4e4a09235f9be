// Stand-in for the obfuscated Kotlin runtime: kotlin.TypeCastException.
package a;

public class ai extends ClassCastException {
    public ai(String message) {
        super(message);
    }
}
