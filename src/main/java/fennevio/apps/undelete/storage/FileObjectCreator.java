/*
 * Restores any FileObject from a parcel. It reads the type code, lets the matching subclass
 * creator read its own data, then reads the shared fields in the order FileObject.writeToParcel
 * wrote them.
 */
package fennevio.apps.undelete.storage;

import android.os.Parcel;

final class FileObjectCreator implements android.os.Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public FileObject readFromParcel(Parcel parcel) {
        final int type = parcel.readInt();
        FileObject fo = null;

        switch (type) {
            // fast scan
            case 1:
                fo = FastScanFileObject.CREATOR.createFromParcel(parcel);
                break;

            // deep scan
            case 2:
                fo = DeepScanFileObject.CREATOR.createFromParcel(parcel);
                break;

            case FileObject.TYPE_UNKNOWN:
                // TYPE_UNKNOWN, and any code not listed, yields null without reading the rest.
                return null;
        }

        if (fo != null) {
            fo.type = type;
            fo.setRecordId(parcel.readLong());
            fo.setFileType(FileType.fromCode(parcel.readInt()));
            fo.setName(parcel.readString());
            fo.setPath(parcel.readString());
            fo.setSize(parcel.readLong());
            fo.setModifiedTime(parcel.readLong());
            fo.setAccessedTime(parcel.readLong());
            fo.attributes.readFromParcel(parcel);
            fo.options = parcel.readInt();
            // Fills the display-name cache last, after setName cleared it and the file type was
            // restored, so the cached text reflects the parceled values.
            fo.getDisplayName();
        }

        return fo;
    }

    public FileObject[] createArray(int i) {
        return new FileObject[i];
    }
}
