package tiny.lib.kotlin.android.async;

import android.os.Looper;

@a.c.a.e
public final class UiHandlers {
    private UiHandlers() {
    }

    // Bit 0 of mask: looper defaulted to the main looper.
    public static UiHandler create(AsyncExecutor executor, Looper looper, int mask) {
        // A null looper also falls back to the main looper.
        return new UiHandler((mask & 1) != 0 || looper == null ? Looper.getMainLooper() : looper);
    }
}
