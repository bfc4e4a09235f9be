// Stand-in for the obfuscated Kotlin runtime: kotlin.jvm.internal.Ref.IntRef.
package a.c.a;

public final class j {
    public int a;
}
