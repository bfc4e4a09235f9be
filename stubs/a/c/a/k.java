// Stand-in for the obfuscated Kotlin runtime: kotlin.jvm.internal.Ref.LongRef.
package a.c.a;

public final class k {
    public long a;
}
