// Stand-in for the obfuscated Kotlin runtime: kotlin.Function2.
package a;

public interface g<P1, P2, R> {
    R a(P1 p1, P2 p2);
}
