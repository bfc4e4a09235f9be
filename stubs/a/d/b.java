// Stand-in for the obfuscated Kotlin runtime: kotlin.properties.Delegates.
package a.d;

import a.ad;
import a.e_2;

public final class b {
    public static final b b = new b();

    private b() {
    }

    /** notNull() */
    public <T> k<Object, T> a() {
        return new NotNull<T>();
    }

    /** lazy(initializer) */
    public <T> j<Object, T> a(e_2<? extends T> initializer) {
        // Takes a lock here too; Kotlin's plain lazy takes no lock.
        return new Lazy<T>(null, initializer);
    }

    /** blockingLazy$default: bit 1 of mask means the lock was defaulted. */
    public static <T> j<Object, T> a(b self, Object lock, e_2<? extends T> initializer, int mask) {
        return new Lazy<T>((mask & 1) != 0 ? null : lock, initializer);
    }

    private static final class NotNull<T> implements k<Object, T> {
        private T value;

        @Override
        public T a(Object thisRef, ad property) {
            if (value == null) {
                throw new IllegalStateException("Property " + property + " should be initialized before get");
            }
            return value;
        }

        @Override
        public void a(Object thisRef, ad property, T value) {
            this.value = value;
        }
    }

    /** Runs the initializer on the first read only; synchronised on lock (or on itself). */
    private static final class Lazy<T> implements j<Object, T> {
        private final Object lock;
        private e_2<? extends T> initializer;
        private T value;

        Lazy(Object lock, e_2<? extends T> initializer) {
            this.lock = lock != null ? lock : this;
            this.initializer = initializer;
        }

        @Override
        public T a(Object thisRef, ad property) {
            synchronized (lock) {
                if (initializer != null) {
                    value = initializer.a();
                    initializer = null;
                }
                return value;
            }
        }
    }
}
