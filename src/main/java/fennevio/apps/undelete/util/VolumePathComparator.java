/*
 * Orders storage volumes by path in String natural order, treating a null path as the empty string
 * so that it sorts before any non-empty path; getSdcardVolumes builds its sort comparator from it.
 */
package fennevio.apps.undelete.util;

import fennevio.apps.undelete.storage.StorageVolume;

@a.c.a.g
public final class VolumePathComparator extends a.c.a.c implements a.g {
    public final int compareVolumes(Object first, Object second) {
        String path = ((StorageVolume) first).getPath();
        Comparable comparable = path == null ? "" : path;
        String otherPath = ((StorageVolume) second).getPath();
        return comparable.compareTo(otherPath == null ? "" : otherPath);
    }

    VolumePathComparator() {
    }

    @Override
    public Object a(Object first, Object second) {
        return compareVolumes(first, second);
    }
}
