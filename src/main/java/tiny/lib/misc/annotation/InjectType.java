/*
 * Kinds of component an annotated field can be injected with.
 */
package tiny.lib.misc.annotation;

public enum InjectType {
    ContentView,
    ExActionBar,
}
