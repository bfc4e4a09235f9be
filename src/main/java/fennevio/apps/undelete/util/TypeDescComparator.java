/*
 * Orders FileObjects by the text of getFileType with the operands swapped; a null object or type
 * becomes the text null, so with o1 typed image and o2 null, null is compared with image and the
 * result is positive.
 */
package fennevio.apps.undelete.util;

import fennevio.apps.undelete.storage.FileObject;

import java.util.Comparator;

@a.c.a.g
public final class TypeDescComparator implements Comparator {
    public static final a.e.a.a.e LOG = a.e.a.a.a_2.a(TypeDescComparator.class);

    public int compareTypeDesc(FileObject o1, FileObject o2) {
        String typeA = String.valueOf(o2 != null ? o2.getFileType() : null);
        String typeB = String.valueOf(o1 != null ? o1.getFileType() : null);
        return typeA.compareTo(typeB);
    }

    @Override
    public String toString() {
        return "SORTER_TYPE/ORDER_DESC";
    }

    TypeDescComparator() {
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareTypeDesc((FileObject) o1, (FileObject) o2);
    }
}
