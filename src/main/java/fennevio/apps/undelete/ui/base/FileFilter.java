package fennevio.apps.undelete.ui.base;

/**
 * Hides the items it matches from a FileList.
 */
public interface FileFilter {
    /**
     * True hides the item; one matching filter is enough to hide it.
     */
    boolean matches(Object item);
}
