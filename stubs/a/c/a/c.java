// Stand-in for the obfuscated Kotlin runtime: kotlin.jvm.internal.FunctionImpl (lambda base).
package a.c.a;

public abstract class c<R> {
    public c() {
    }
}
