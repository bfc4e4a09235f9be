// Stand-in for the obfuscated Kotlin runtime: kotlin.ExtensionFunction0 (T.() -> R).
package a;

public interface b_2<T, R> {
    R a(T receiver);
}
