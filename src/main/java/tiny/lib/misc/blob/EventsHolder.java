/*
 * Holds the single EventThreadState, created when this class is first used.
 */
package tiny.lib.misc.blob;

final class EventsHolder {
    static final EventThreadState state = new EventThreadState();
}
