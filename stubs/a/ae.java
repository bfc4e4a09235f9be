// Stand-in for the obfuscated Kotlin runtime: kotlin.PropertyMetadataImpl.
package a;

public class ae implements ad {
    private final String name;

    public ae(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
