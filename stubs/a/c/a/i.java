// Stand-in for the obfuscated Kotlin runtime: kotlin.jvm.internal.Ref.BooleanRef.
package a.c.a;

public final class i {
    public boolean a;
}
