// Stand-in for the obfuscated Kotlin runtime: kotlin.PropertyMetadata.
package a;

public interface ad {
}
