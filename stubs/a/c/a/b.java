// Stand-in for the obfuscated Kotlin runtime: kotlin.jvm.internal.ExtensionFunctionImpl (receiver lambda base).
package a.c.a;

public abstract class b<T, R> {
    public b() {
    }
}
