/*
 * Orders FileObjects by getSize with the operands swapped, so o1 of size 10 and o2 of size 30
 * compare 30 with 10; a null object counts as size 0.
 */
package fennevio.apps.undelete.util;

import fennevio.apps.undelete.storage.FileObject;

import java.util.Comparator;

@a.c.a.g
public final class SizeDescComparator implements Comparator {
    public static final a.e.a.a.e LOG = a.e.a.a.a_2.a(SizeDescComparator.class);

    public int compareSizeDesc(FileObject o1, FileObject o2) {
        long sizeA = o2 != null ? o2.getSize() : 0L;
        long sizeB = o1 != null ? o1.getSize() : 0L;
        return a.c.a.d.a(sizeA, sizeB);
    }

    @Override
    public String toString() {
        return "SORTER_SIZE/ORDER_DESC";
    }

    SizeDescComparator() {
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareSizeDesc((FileObject) o1, (FileObject) o2);
    }
}
