// Stand-in for the obfuscated Kotlin runtime: kotlin.jvm.internal.Reflection (createKotlinClass).
package a.e.a.a;

public final class a_2 {
    private a_2() {
    }

    public static e a(Class<?> type) {
        return new e() {
        };
    }
}
