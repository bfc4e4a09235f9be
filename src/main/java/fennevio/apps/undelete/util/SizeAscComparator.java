/*
 * Orders FileObjects by getSize, passing the two sizes in argument order, with a null object
 * counted as size 0; for example an object of size 10 against null compares 10 with 0.
 */
package fennevio.apps.undelete.util;

import fennevio.apps.undelete.storage.FileObject;

import java.util.Comparator;

@a.c.a.g
public final class SizeAscComparator implements Comparator {
    public static final a.e.a.a.e LOG = a.e.a.a.a_2.a(SizeAscComparator.class);

    public int compareSizeAsc(FileObject o1, FileObject o2) {
        long sizeA = o1 != null ? o1.getSize() : 0L;
        long sizeB = o2 != null ? o2.getSize() : 0L;
        return a.c.a.d.a(sizeA, sizeB);
    }

    @Override
    public String toString() {
        return "SORTER_SIZE/ORDER_ASC";
    }

    SizeAscComparator() {
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareSizeAsc((FileObject) o1, (FileObject) o2);
    }
}
