/*
 * Declares an empty public final class with no fields or methods.
 */
package tiny.lib.sync;

public final class SyncPlaceholder {
}
