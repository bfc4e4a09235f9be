// Stand-in for the obfuscated Kotlin runtime: kotlin.jvm.internal.Intrinsics.
package a.c.a;

public final class d {
    private d() {
    }

    /** checkParameterIsNotNull */
    public static void b(Object value, String name) {
        // Unlike Kotlin, the message leaves out the calling method's name.
        if (value == null) {
            throw new IllegalArgumentException("Parameter specified as non-null is null: " + name);
        }
    }

    /** checkExpressionValueIsNotNull */
    public static void a(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    /** areEqual */
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** throwNpe */
    public static void a() {
        throw new NullPointerException();
    }

    public static int a(int first, int second) {
        return Integer.compare(first, second);
    }

    public static int a(long first, long second) {
        return Long.compare(first, second);
    }
}
