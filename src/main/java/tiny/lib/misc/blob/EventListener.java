/*
 * Callback that receives an event name and its arguments; EventTask invokes it.
 */
package tiny.lib.misc.blob;

public interface EventListener {
    void fire(String event, Object... args);
}
