/*
 * Orders FileObjects by their getOptions value with the operands swapped, so o1 with options 3 and
 * o2 with options 7 compare 7 with 3; a null object counts as options 0.
 */
package fennevio.apps.undelete.util;

import fennevio.apps.undelete.storage.FileObject;

import java.util.Comparator;

@a.c.a.g
public final class NaturalDescComparator implements Comparator {
    public static final a.e.a.a.e LOG = a.e.a.a.a_2.a(NaturalDescComparator.class);

    public int compareNaturalDesc(FileObject o1, FileObject o2) {
        int optsA = o1 != null ? o1.getOptions() : 0;
        int optsB = o2 != null ? o2.getOptions() : 0;
        return a.c.a.d.a(optsB, optsA);
    }

    @Override
    public String toString() {
        return "SORTER_NATURAL/ORDER_DESC";
    }

    NaturalDescComparator() {
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareNaturalDesc((FileObject) o1, (FileObject) o2);
    }
}
