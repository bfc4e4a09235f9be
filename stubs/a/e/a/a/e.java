// Stand-in for the obfuscated Kotlin runtime: kotlin.reflect KClass (type of the $kotlinClass statics).
package a.e.a.a;

public interface e {
}
