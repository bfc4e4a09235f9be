package tiny.lib.misc.app.pager;

/**
 * A pager adapter that a PagerCallback can be attached to.
 */
public interface PagerAware {
}
