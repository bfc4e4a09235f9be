/*
 * Keys for file metadata attributes, each flagged numeric and visible; the default is non-numeric
 * and visible. Ordinals are the parcel codes FileObjectAttributes uses, so new tags go at the end.
 * fromOrdinal maps any unknown code to UNKNOWN.
 */
package fennevio.apps.undelete.storage;

public enum MetadataTag {
    UNKNOWN,
    DATE_CREATED,
    CAMERA,
    SOFTWARE,
    ARTIST,
    COPYRIGHT,
    LENS,
    LENS_MODEL,
    CAMERA_OWNER,
    ALBUM,
    TITLE,
    VERSION,
    LAYER,
    BITRATE,
    DURATION            (true, true),
    DATE,
    TIME,
    WIDTH               (false, false),
    HEIGHT              (false, false),
    DIMENSIONS          (true, true),
    ;

    public final boolean isNumeric;
    public final boolean isVisible;

    MetadataTag() {
        this(false, true);
    }

    MetadataTag(final boolean isNumeric, final boolean isVisible) {
        this.isNumeric = isNumeric;
        this.isVisible = isVisible;
    }

    public static MetadataTag fromOrdinal(int ord) {
        for (final MetadataTag tag : MetadataTag.values()) {
            if (tag.ordinal() == ord) {
                return tag;
            }
        }
        return MetadataTag.UNKNOWN;
    }
}
