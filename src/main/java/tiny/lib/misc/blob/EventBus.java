package tiny.lib.misc.blob;

import android.os.Looper;

/**
 * Registers listeners for named events; EventThreadState.send delivers them.
 */
public final class EventBus {
    private EventBus() {
    }

    /**
     * Each listed event reaches listener through a handler on looper's thread.
     */
    public static void register(EventListener listener, boolean weak, Looper looper, String... events) {
        EventsHolder.state.register(listener, weak, looper, events);
    }
}
