/*
 * Declares an empty class with no fields or methods.
 */
package tiny.lib.misc.root;

public class EmptyHolder {
}
