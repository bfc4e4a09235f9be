/*
 * Runnable that delivers one event to one listener, publishing the handler and listener on the
 * shared EventThreadState while the listener runs.
 */
package tiny.lib.misc.blob;

import tiny.lib.log.TinyLog;

class EventTask implements Runnable {
    final EventThreadState owner;
    final String eventName;
    final EventListener listener;
    final HandlerHolder handlerHolder;
    final Object[] args;

    EventTask(EventThreadState owner, String eventName, EventListener listener, HandlerHolder handlerHolder, Object[] args) {
        this.owner = owner;
        this.eventName = eventName;
        this.listener = listener;
        this.handlerHolder = handlerHolder;
        this.args = args;
    }

    public void run() {
        try {
            // Both are set before fire so the listener can read them, and the finally block clears
            // them even if fire throws.
            owner.currentHandler.set(handlerHolder.handler);
            owner.currentListener.set(listener);
            listener.fire(eventName, args);
        }
        catch (Exception ex) {
            TinyLog.error("Events", "fireEvent()", ex);
        }
        finally {
            owner.currentHandler.set(null);
            owner.currentListener.set(null);
        }
    }
}
