/*
 * Reads the fast-scan part of a parcel after the type code: the block mode code, a count and, when
 * the count is non-zero, the offset array. FileObjectCreator reads the shared fields afterwards.
 */
package fennevio.apps.undelete.storage;

import android.os.Parcel;

import fennevio.apps.undelete.storage.block.BlockMode;

final class FastScanFileObjectCreator implements android.os.Parcelable.Creator {

    @Override
    public Object createFromParcel(android.os.Parcel parcel)
    {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i)
    {
        return createArray(i);
    }

    public FastScanFileObject readFromParcel(Parcel parcel)
    {
        FastScanFileObject out = new FastScanFileObject();
        out.mode    = BlockMode.fromCode(parcel.readInt());

        final int len = parcel.readInt();
        if (len != 0) {
            out.offsets = new LongArrayOffsets(len);
            // readLongArray fills the array allocated from the count just read; the length it
            // stores itself must equal that count or it throws.
            parcel.readLongArray(out.offsets.offsets);
        }

        return out;
    }

    public FastScanFileObject[] createArray(int i)
    {
        return new FastScanFileObject[i];
    }
}
