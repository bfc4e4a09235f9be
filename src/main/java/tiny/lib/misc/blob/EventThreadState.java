package tiny.lib.misc.blob;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The process-wide state of the event bus: who listens to which event, and on which handler each
 * listener gets it. EventsHolder keeps the one instance.
 */
public final class EventThreadState {
    /** Delivery on the main thread. */
    public static final Looper DEFAULT = Looper.getMainLooper();

    final ThreadLocal<Handler> currentHandler = new ThreadLocal<Handler>();
    final ThreadLocal<EventListener> currentListener = new ThreadLocal<EventListener>();
    private final Map<String, Map<EventListener, HandlerHolder>> listeners = new HashMap<String, Map<EventListener, HandlerHolder>>();

    /**
     * A weak registration ends by itself once nothing else holds the listener.
     */
    synchronized void register(EventListener listener, boolean weak, Looper looper, String... events) {
        HandlerHolder holder = new HandlerHolder(new Handler(looper));
        for (String event : events) {
            Map<EventListener, HandlerHolder> byListener = listeners.get(event);
            if (byListener == null) {
                // Whether an event's map holds listeners weakly is decided by the event's first
                // registration; later registrations share that map.
                byListener = weak ? new WeakHashMap<EventListener, HandlerHolder>() : new HashMap<EventListener, HandlerHolder>();
                listeners.put(event, byListener);
            }
            // Registering the same listener again replaces its handler, so each event still
            // reaches it once.
            byListener.put(listener, holder);
        }
    }

    /**
     * Posts the event to each of its listeners on that listener's handler.
     */
    public static void send(String event, Object... args) {
        EventThreadState state = EventsHolder.state;
        // Posting under the lock keeps register from changing the map during iteration; the
        // listeners themselves run later, on their handlers' threads.
        synchronized (state) {
            Map<EventListener, HandlerHolder> byListener = state.listeners.get(event);
            if (byListener == null) {
                // With no listener registered the event is dropped, not kept for later listeners.
                return;
            }
            for (Map.Entry<EventListener, HandlerHolder> entry : byListener.entrySet()) {
                entry.getValue().handler.post(new EventTask(state, event, entry.getKey(), entry.getValue(), args));
            }
        }
    }
}
