// Stand-in for the obfuscated Kotlin runtime: kotlin.ExtensionFunction1 (T.(P1) -> R); arity inferred.
package a;

public interface c_2<T, P1, R> {
    R a(T receiver, P1 p1);
}
