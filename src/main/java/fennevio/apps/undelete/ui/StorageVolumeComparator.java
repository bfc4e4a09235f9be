/*
 * Orders storage volumes by path, treating a null path as an empty string, which sorts before any
 * non-empty path. Arguments that are not StorageVolume instances throw ClassCastException.
 */
package fennevio.apps.undelete.ui;

import fennevio.apps.undelete.storage.StorageVolume;

@a.c.a.g
public final class StorageVolumeComparator extends a.c.a.c
    implements a.g
{

    StorageVolumeComparator() { }

    public final int compare(Object v1, Object v2)
    {
        Object path;
        if((path = ((StorageVolume) v1).getPath()) == null)
        {
            path = "";
        }
        Comparable c = (Comparable) path;
        if((path = ((StorageVolume) v2).getPath()) == null)
        {
            path = "";
        }
        return c.compareTo((Comparable) path);
    }

    @Override
    public Object a(Object o, Object o1)
    {
        return compare(o, o1);
    }
}
