package fennevio.apps.undelete.storage;

import android.os.Parcel;
import android.os.Parcelable;

final class StorageVolumeCreator implements Parcelable.Creator<StorageVolume> {

    @Override
    public StorageVolume createFromParcel(Parcel parcel) {
        StorageVolume volume = new StorageVolume(parcel.readString(), parcel.readString(), parcel.readString());
        volume.state = parcel.readInt();
        return volume;
    }

    @Override
    public StorageVolume[] newArray(int size) {
        return new StorageVolume[size];
    }
}
