// Stand-in for the obfuscated Kotlin runtime: kotlin.Function0.
package a;

public interface e_2<R> {
    R a();
}
