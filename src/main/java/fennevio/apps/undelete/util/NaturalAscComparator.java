/*
 * Orders FileObjects by their getOptions value, passing the two values in argument order; a null
 * object counts as options 0, so null against an object with options 5 compares 0 with 5.
 */
package fennevio.apps.undelete.util;

import fennevio.apps.undelete.storage.FileObject;

import java.util.Comparator;

@a.c.a.g
public final class NaturalAscComparator implements Comparator {
    public static final a.e.a.a.e LOG = a.e.a.a.a_2.a(NaturalAscComparator.class);

    public int compareNaturalAsc(FileObject o1, FileObject o2) {
        int optsA = o1 != null ? o1.getOptions() : 0;
        int optsB = o2 != null ? o2.getOptions() : 0;
        return a.c.a.d.a(optsA, optsB);
    }

    @Override
    public String toString() {
        return "SORTER_NATURAL/ORDER_ASC";
    }

    NaturalAscComparator() {
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareNaturalAsc((FileObject) o1, (FileObject) o2);
    }
}
