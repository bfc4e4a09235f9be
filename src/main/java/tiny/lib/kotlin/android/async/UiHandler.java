package tiny.lib.kotlin.android.async;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the UI (or a given) looper that hands out batches: items posted from any thread
 * reach a callback on this handler's thread.
 */
public final class UiHandler extends Handler {
    UiHandler(Looper looper) {
        super(looper);
    }

    /** Items posted within delay ms of the first pending one are delivered together. */
    public final UiBatch batch(int delay, a.f callback) {
        a.c.a.d.b(callback, "callback");
        return new UiBatch(this, delay, callback);
    }
}
