/*
 * Declares an empty final class that holds no fields or methods.
 */
package tiny.lib.views;

public final class ViewsPlaceholder
{
}
