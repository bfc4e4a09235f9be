/*
 * Rebuilds the deep-scan part of a parcel. It reads only the flags int that follows the type code.
 * FileObjectCreator reads the shared fields after this returns.
 */
package fennevio.apps.undelete.storage;

import android.os.Parcel;

final class DeepScanFileObjectCreator implements android.os.Parcelable.Creator {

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

    public DeepScanFileObject readFromParcel(Parcel parcel)
    {
        DeepScanFileObject out = new DeepScanFileObject();
        out.flags   = parcel.readInt();
        return out;
    }

    public DeepScanFileObject[] createArray(int i)
    {
        return new DeepScanFileObject[i];
    }
}
