/*
 * Describes a storage volume by label, path, file-system type and a state int, and parcels those
 * four fields in that order.
 */
package fennevio.apps.undelete.storage;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import tiny.lib.misc.blob.StringUtils;

public class StorageVolume implements Parcelable {

    public static final int TYPE_INTERNAL   = 1;
    public static final int TYPE_EXTERNAL   = 2;

    public static final Parcelable.Creator<StorageVolume> CREATOR  = new StorageVolumeCreator();
    protected String    label;
    protected String    path;
    protected String    fileSystemType;
    protected int       state = 0;

    public StorageVolume() {
    }

    public StorageVolume(final String label, final String path, final String fileSystemType) {
        this.label = label;
        this.path = path;
        this.fileSystemType = fileSystemType;
    }

    public boolean isFat() {
        // Case-insensitive suffix test: vfat and exfat both give true. A null or empty type gives
        // false.
        return StringUtils.isEmpty(fileSystemType) ? false : fileSystemType.toLowerCase().endsWith("fat");
    }

    public boolean isExt() {
        // Case-insensitive prefix test: ext4 gives true, and a null or empty type gives false.
        return StringUtils.isEmpty(fileSystemType) ? false : fileSystemType.toLowerCase().startsWith("ext");
    }


    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(label);
        parcel.writeString(path);
        parcel.writeString(fileSystemType);
        // Any reader must take the four fields back in this same order.
        parcel.writeInt(state);
    }

    public String getLabel() {
        return label;
    }

    public String getPath() {
        return path;
    }


    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Last component of the path: /storage/sdcard1 gives sdcard1.
     */
    public String getFileName() { return new File(getPath()).getName(); }

}
