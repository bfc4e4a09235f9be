package tiny.lib.misc.util.collection;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Sets backed by a map, so a WeakHashMap gives a set whose elements are held weakly.
 */
public final class WeakSets {

    /**
     * The map must be empty: newSetFromMap throws IllegalArgumentException otherwise. The set is a
     * live view of the map.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <E> Set<E> fromMap(Map<E, ?> map) {
        // newSetFromMap only stores Boolean.TRUE as values, so any value type will do.
        return Collections.newSetFromMap((Map<E, Boolean>) (Map) map);
    }

    private WeakSets() {
    }
}
