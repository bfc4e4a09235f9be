// Stand-in for the obfuscated Kotlin runtime: kotlin.Function1.
package a;

public interface f<P1, R> {
    R a(P1 p1);
}
