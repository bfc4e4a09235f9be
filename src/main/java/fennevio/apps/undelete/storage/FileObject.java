/*
 * Base for recovered-file entries. It holds the name, path, size, times, file type, metadata
 * attributes and the file system a file was found on, plus a subclass type code. writeToParcel
 * writes the type code first, then the subclass data, then the shared fields. FileObjectCreator
 * reads them back in that order after dispatching on the code. Subclasses supply openReader.
 * Display name, file name and MIME type are derived from the name, the file type and, for
 * deep-scan entries, the record id.
 */
package fennevio.apps.undelete.storage;

import android.os.Parcel;
import android.os.Parcelable;

import fennevio.apps.undelete.R;
import fennevio.apps.undelete.storage.reader.ContentReader;

import java.net.URLConnection;
import java.util.Locale;

import tiny.lib.misc.ObjectFactory;
import tiny.lib.misc.blob.StringUtils;

public abstract class FileObject implements Parcelable {

    public static final int TYPE_UNKNOWN    = 0;

    public static final Parcelable.Creator<FileObject> CREATOR = new FileObjectCreator();

    /**
     * Subclass code: 1 is fast scan, 2 is deep scan, and TYPE_UNKNOWN means none.
     * FileObjectCreator restores it from the parcel.
     */
    int                 type;
    final FileObjectAttributes attributes = new FileObjectAttributes();

    private String      name;
    private FileType    fileType           = FileType.RAW;
    private String      path;
    private long        size;
    //
    // For deep scan this parameter is an offset in file system
    //
    private long        recordId;
    private long        modifiedTime;
    private IFileSystem fileSystem;
    int options;

    long        accessedTime;

    /**
     * Cache for getDisplayName. Only setName clears it, and the copy constructor leaves it unset.
     */
    private String  cachedName;

    //
    // Ctor for child create;
    //

    protected FileObject(int type) {
        this.type = type;
    }

    public FileObject(final FileObject other) {
        this.type = other.type;
        this.attributes.putAll(other.attributes);
        this.name = other.name;
        this.fileType = other.fileType;
        this.path = other.path;
        this.size = other.size;
        this.recordId = other.recordId;
        this.modifiedTime = other.modifiedTime;
        this.fileSystem = other.fileSystem;
        this.options = other.options;
        this.accessedTime = other.accessedTime;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Type goes first so FileObjectCreator can pick the subclass creator before reading
        // anything else. Any change to this order must be matched in
        // FileObjectCreator.readFromParcel.
        parcel.writeInt(type);
        writeExtraToParcel(parcel, flags);
        parcel.writeLong(recordId);
        // Stored as the ordinal, which FileType.fromCode maps back; reordering FileType changes
        // these codes.
        parcel.writeInt(fileType.ordinal());
        parcel.writeString(name);
        parcel.writeString(path);
        parcel.writeLong(size);
        parcel.writeLong(modifiedTime);
        parcel.writeLong(accessedTime);
        attributes.writeToParcel(parcel);
        parcel.writeInt(options);
    }

    //
    // Pure abstract methods
    //

    protected abstract void writeExtraToParcel(final Parcel parcel, int flags);
    public abstract ContentReader openReader(final IFileSystem fs);


    //
    // Public functions
    //

    public FileObjectAttributes getAttributes() {
        return attributes;
    }

    public String getDisplayName() {

        if (cachedName == null) {
            // Deep-scan entries get the upper-case extension as a prefix: JPG with name a gives
            // JPG: a. With no name, a localized default built from the file type is used.
            if (StringUtils.isNotEmpty(name)) {
                cachedName = (this instanceof DeepScanFileObject)
                        ? String.format("%s: %s", fileType.getExtension().toUpperCase(Locale.ROOT), name)
                        : name;
            } else {
                cachedName = ObjectFactory.getFormattedString(R.string.default_file_name, fileType);
            }
        }

        return cachedName;
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(final FileType fileType) {
        this.fileType = fileType;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
        cachedName = null;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final long getSize() {
        return size;
    }

    public final int getOptions() {
        return options;
    }

    public final void setOptions(int options) {
        this.options = options;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final long getRecordId() {
        return recordId;
    }

    public final void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public final long getModifiedTime() {
        return modifiedTime;
    }

    public final void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public IFileSystem getFileSystem() {
        return fileSystem;
    }

    public void setFileSystem(IFileSystem fileSystem) {
        this.fileSystem = fileSystem;
    }

    public final void setAccessedTime(long accessedTime) {
        this.accessedTime = accessedTime;
    }

    public final long getAccessedTime() {
        return accessedTime;
    }

    public String getFileName() {
        // Deep-scan entries get a name built from the record id and the lower-cased constant name:
        // 8192 and PNG give restored_file_8192.png. MP4A yields .mp4a here, unlike getExtension.
        return (this instanceof DeepScanFileObject)
            ? String.format("restored_file_%s.%s", this.getRecordId(), this.getFileType().name().toLowerCase(Locale.ROOT))
                : this.getName();
    }

    public String getMimeType() {
        // Guessed from the extension of getFileName; a null or empty guess falls back to the
        // generic binary type.
        String mimetype = URLConnection.guessContentTypeFromName(this.getFileName());
        return StringUtils.isEmpty(mimetype) ? "application/octet-stream" : mimetype;
    }

    //
    // Helpers
    //
    protected void clearAttributes() {
        if (attributes != null) {
            attributes.clear();
        }
    }
}
