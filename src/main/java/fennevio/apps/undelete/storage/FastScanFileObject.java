/*
 * Represents a file found by fast scan, whose content is described by a block mode and a table of
 * offsets. The object is its own offset mapper. openReader hands it to a StreamReader together
 * with the stored size, and each lookup goes to the offset table, giving -1 when there is no
 * table.
 */
package fennevio.apps.undelete.storage;

import android.os.Parcel;
import android.os.Parcelable;

import fennevio.apps.undelete.storage.block.BlockMode;
import fennevio.apps.undelete.storage.reader.ContentReader;
import fennevio.apps.undelete.storage.reader.OffsetMapper;
import fennevio.apps.undelete.storage.reader.StreamReader;

public class FastScanFileObject extends FileObject implements OffsetMapper {

    public static final Parcelable.Creator<FastScanFileObject> CREATOR = new FastScanFileObjectCreator();

    public BlockMode            mode;
    public LongArrayOffsets     offsets;

    public int                  scanState = 0;

    /**
     * Ctor for Parcelable
     */
    public FastScanFileObject() {
        // Type code 1 is the fast-scan case in FileObjectCreator.
        super(1);
    }

    @Override
    protected void writeExtraToParcel(final Parcel parcel, int flags) {
        parcel.writeInt(mode.getCode());
        if (offsets != null) {
            // A null table is written as count 0, and the creator reads count 0 back as a null
            // table, so an empty table also comes back null.
            parcel.writeInt(offsets.offsets.length);
            parcel.writeLongArray(offsets.offsets);
        } else {
            parcel.writeInt(0);
        }
    }


    //
    // Public functions
    //

    @Override
    public ContentReader openReader(final IFileSystem fs) {
        return new StreamReader(fs, this, getSize());
    }

    //
    // OffsetMapper interface
    //

    @Override
    public long mapOffset(final long offset) {
        return offsets == null ? -1 : offsets.mapOffset(offset);
    }

}
