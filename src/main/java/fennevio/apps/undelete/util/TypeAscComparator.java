/*
 * Orders FileObjects by the text of getFileType using String.compareTo; a null object or type
 * becomes the text null, so a type image sorts before it because i precedes n.
 */
package fennevio.apps.undelete.util;

import fennevio.apps.undelete.storage.FileObject;

import java.util.Comparator;

@a.c.a.g
public final class TypeAscComparator implements Comparator {
    public static final a.e.a.a.e LOG = a.e.a.a.a_2.a(TypeAscComparator.class);

    public int compareTypeAsc(FileObject o1, FileObject o2) {
        String typeA = String.valueOf(o1 != null ? o1.getFileType() : null);
        String typeB = String.valueOf(o2 != null ? o2.getFileType() : null);
        return typeA.compareTo(typeB);
    }

    @Override
    public String toString() {
        return "SORTER_TYPE/ORDER_ASC";
    }

    TypeAscComparator() {
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareTypeAsc((FileObject) o1, (FileObject) o2);
    }
}
