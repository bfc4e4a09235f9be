// Stand-in for the obfuscated Kotlin runtime: kotlin.jvm.internal.Ref.ObjectRef.
package a.c.a;

public final class l<T> {
    public T a;
}
