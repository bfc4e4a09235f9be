/*
 * Represents a file candidate found by deep scan. Its start offset on the file system is kept in
 * the record id. openReader builds a StreamReader whose offset mapper adds that start offset to
 * each relative offset and stops at the file system's free-space value. reinitialize resets the
 * object so it can describe the next candidate.
 */
package fennevio.apps.undelete.storage;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import fennevio.apps.undelete.storage.reader.ContentReader;
import fennevio.apps.undelete.storage.reader.OffsetMapper;
import fennevio.apps.undelete.storage.reader.StreamReader;

public class DeepScanFileObject extends FileObject {

    public static final Parcelable.Creator<DeepScanFileObject> CREATOR = new DeepScanFileObjectCreator();
    int              flags;

    /**
     * Ctor 4 Parcelable only
     */
    DeepScanFileObject() {
        // Type code 2 is the deep-scan case that FileObjectCreator dispatches on; that creator
        // then fills the shared fields.
        super(2);
    }

    public DeepScanFileObject(long offset, int flags) {
        super(2);
        setRecordId(offset);
        this.flags = flags;
    }

    public DeepScanFileObject(final DeepScanFileObject other) {
        super(other);
        this.flags = other.flags;
    }

    @Override
    protected void writeExtraToParcel(final Parcel parcel, int flags) {
        // Writes the field, not the flags parameter, which only shadows it here.
        parcel.writeInt(this.flags);
    }

    //
    // Public functions
    //

    public void reinitialize(final long offset, int flags) {
        // Fields not reset here keep their old values: file type, options, accessed time and file
        // system. setName(null) also clears the cached display name.
        this.setRecordId(offset);
        this.flags = flags;
        this.setName(null);
        this.setModifiedTime(0L);
        this.setSize(0L);
        this.setPath(null);
        clearAttributes();
    }


    @Override
    public ContentReader openReader(final IFileSystem fs) {
        // Must come before newLimiter(), which reads the file system back to ask for the end
        // limit.
        this.setFileSystem(fs);
        // When the size is 0 or negative, the modified time is passed as the length instead.
        return new StreamReader(fs, newLimiter(), getSize() <= 0 ? getModifiedTime() : getSize());
    }

    public OffsetMapper newLimiter() {
        // If getFreeSpace throws, the limit stays 0, so every mapped offset becomes -1.
        long diskEnd = 0;
        try {
            diskEnd = getFileSystem().getFreeSpace();
        } catch (RemoteException e) {
        }

        return new DeepScanLimitedReader(this, diskEnd);
    }
}
