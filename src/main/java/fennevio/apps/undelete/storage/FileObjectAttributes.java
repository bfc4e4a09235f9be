/*
 * Ordered map from metadata tag to a pair of an int type and a value. LinkedHashMap keeps
 * insertion order, so the parcel keeps it too. putAttribute on a tag already present replaces the
 * pair without moving it.
 */
package fennevio.apps.undelete.storage;

import android.os.Parcel;
import android.util.Pair;

import java.util.LinkedHashMap;

import tiny.lib.misc.blob.StringUtils;

public class FileObjectAttributes extends LinkedHashMap<MetadataTag, Pair<Integer, Object>> {

    public FileObjectAttributes() {
    }

    //
    // Parcelable related
    //

    void writeToParcel(final Parcel parcel) {
        // Layout is a count, then for each entry the tag ordinal, the type int and the value via
        // Parcel.writeValue; readFromParcel expects exactly this.
        parcel.writeInt(this.keySet().size());

        for (final MetadataTag tag : this.keySet()) {
            final Pair<Integer, Object> v = get(tag);
            parcel.writeInt(tag.ordinal());
            parcel.writeInt(v.first);
            parcel.writeValue(v.second);
        }
    }

    void readFromParcel(final Parcel parcel) {
        // Clears first so only parceled entries remain. Ordinals out of range become UNKNOWN, so
        // several of them collapse into one entry and the last one wins.
        this.clear();

        int size = parcel.readInt();
        if (size > 0) {
            while (size-- > 0) {
                putAttribute(MetadataTag.fromOrdinal(parcel.readInt()),
                     parcel.readInt(),
                     parcel.readValue(ClassLoader.getSystemClassLoader()));
            }
        }
    }


    //
    // Helpers
    //

    public void putAttribute(final MetadataTag tag, final int type, final Object value) {
        this.put(tag, new Pair<Integer, Object>(type, value));
    }

    public void putIfPresent(final MetadataTag tag, final int type, final Object value) {
        // Skips null and empty strings; any other non-null value is stored.
        if (value != null && (!(value instanceof String) || !StringUtils.isEmpty((String)value))) {
            this.putAttribute(tag, type, value);
        }
    }

    public int getInt(final MetadataTag tag) {
        final Pair<Integer, Object> attr = this.get(tag);
        // Returns the pair's int type, not its value, and 0 when the tag is absent.
        return attr != null ? attr.first : 0;
    }

    public Object getValue(final MetadataTag tag) {
        final Pair<Integer, Object> attr = this.get(tag);
        return attr != null ? attr.second : null;
    }
}
