/*
 * Enumerates the recognized file types, each with a category code, an icon resource and an
 * extension. The ordinal is the code FileObject sends through parcels and fromCode reads back. New
 * constants therefore go only at the end, since inserting one shifts every later code.
 * fromFileName and fromFile pick a type from a name or a File, falling back to RAW.
 */
package fennevio.apps.undelete.storage;

import fennevio.apps.undelete.R;

import java.io.File;
import java.util.Locale;

public enum FileType {

    // RAW
    RAW     (0, R.drawable.file_type_raw               ),

    // IMAGES
    BMP     (1, R.drawable.file_format_bmp             ),
    JPG     (1, R.drawable.file_format_jpg             ),
    JPEG    (1, R.drawable.file_format_jpg             ),
    PNG     (1, R.drawable.file_format_png             ),
    MNG     (1, R.drawable.file_format_png             ),
    JNG     (1, R.drawable.file_format_png             ),

    // AUDIO
    MP3     (2, R.drawable.file_format_mp3             ),
    OGG     (2, R.drawable.file_type_audio             ),
    OGM     (2, R.drawable.file_type_audio             ),
    WAV     (2, R.drawable.file_format_wav             ),
    FLAC    (2, R.drawable.file_type_audio             ),
    AMR     (2, R.drawable.file_type_audio             ),

    // VIDEOS
    MP4     (4, R.drawable.file_format_mpeg            ),
    /**
     * The only constant with an explicit extension: getExtension returns mp4, while fromFileName
     * still matches only names ending in .MP4A.
     */
    MP4A    (2, R.drawable.file_format_mpeg, "mp4"     ),

    // DOCUMENTS
    PDF     (8, R.drawable.file_format_pdf             ),

    // ARCHIVES
    ZIP     (16, R.drawable.file_format_zip            ),
    APK     (16, R.drawable.file_format_zip            ), // ZIP-package for android

    // eBOOKS
    EPUB    (8, R.drawable.file_type_text             ),

    // OPEN OFFICE
    SXC     (8, R.drawable.file_type_text             ),      // calc
    SXD     (8, R.drawable.file_type_text             ),      // draw
    SXI     (8, R.drawable.file_type_text             ),      // impress
    SXW     (8, R.drawable.file_type_text             ),      // writer
    ODT     (8, R.drawable.file_format_doc             ),
    ODG     (8, R.drawable.file_type_text             ),
    ODS     (8, R.drawable.file_type_text             ),
    ODP     (8, R.drawable.file_type_text             ),

    // MS OFFICE
    DOCX    (8, R.drawable.file_format_doc             ),
    XLSX    (8, R.drawable.file_format_xls             ),
    PPTX    (8, R.drawable.file_format_ppt             ),

    // TEXT
    LOG     (8, R.drawable.file_type_text              ),
    TXT     (8, R.drawable.file_type_text              ),
    XML     (8, R.drawable.file_type_text              ),
    JAR     (16, R.drawable.file_format_zip             ),

    AVI     (4, R.drawable.file_format_avi             ),
    MKV     (4, R.drawable.file_type_video             ),
    SRT     (4, R.drawable.file_type_video             ),     // Subtitles

    // IMAGE
    GIF     (1, R.drawable.file_format_gif             ),

    // FOLDER
    FOLDER  (0, R.drawable.file_folder                 ),

    // Other image formats
    ICO     (1,   R.drawable.file_type_raw             ),
    KOALA   (1,   R.drawable.file_type_raw             ),
    LBM     (1,   R.drawable.file_type_raw             ),
    IFF     (1,   R.drawable.file_type_raw             ),
    PBM     (1,   R.drawable.file_type_raw             ),
    PCD     (1,   R.drawable.file_type_raw             ),
    PCX     (1,   R.drawable.file_type_raw             ),
    PGM     (1,   R.drawable.file_type_raw             ),
    PPM     (1,   R.drawable.file_type_raw             ),
    RAS     (1,   R.drawable.file_type_raw             ),
    TGA     (1,   R.drawable.file_type_raw             ),
    TIFF    (1,   R.drawable.file_type_raw             ),
    WBMP    (1,   R.drawable.file_type_raw             ),
    XBM     (1,   R.drawable.file_type_raw             ),
    XPM     (1,   R.drawable.file_type_raw             ),
    DDS     (1,   R.drawable.file_type_raw             ),
    HDR     (1,   R.drawable.file_type_raw             ),
    FAXG3   (1,   R.drawable.file_type_raw             ),
    SGI     (1,   R.drawable.file_type_raw             ),
    EXR     (1,   R.drawable.file_type_raw             ),
    J2K     (1,   R.drawable.file_type_raw             ),
    JP2     (1,   R.drawable.file_type_raw             ),
    PFM     (1,   R.drawable.file_type_raw             ),
    CRW     (1,   R.drawable.file_type_raw             ),
    PSD     (1,   R.drawable.file_type_raw             ),
    CUT     (1,   R.drawable.file_type_raw             ),
    PIC     (1,   R.drawable.file_type_raw             ),
    ;

    /**
     * Codes follow the group comments: 0 is raw and folder, 1 images, 2 audio, 4 video, 8
     * documents and text, 16 archives. MP4A carries 2 under the video heading, and JAR carries 16
     * under text.
     */
    public final int category;
    public final int iconRes;
    /**
     * Null for every constant except MP4A. When null, getExtension uses the lower-cased constant
     * name, so JPEG gives jpeg.
     */
    private final String extension;
    public final String getExtension() {
        return extension == null ? name().toLowerCase(Locale.ROOT) : extension;
    }

    FileType(int category, int iconRes, String extension) {
        this.category = category;
        this.iconRes = iconRes;
        this.extension = extension;
    }

    FileType(int category, int iconRes) { this(category, iconRes, null); }

    /**
     * Linear search by ordinal; a code out of range, such as -1, gives RAW.
     */
    public static FileType fromCode(int code) {
        for (final FileType t : FileType.values()) {
            if (t.ordinal() == code) {
                return t;
            }
        }
        return RAW;
    }

    public static FileType fromFileName(final String fileName) {
        if (fileName != null) {
            // The whole name is upper-cased and tested for a dot plus a constant name as suffix.
            // No constant name contains a dot, so at most one can match: photo.jpeg matches JPEG,
            // not JPG. Null, or an unknown extension, gives RAW.
            final String search = fileName.toUpperCase(Locale.ROOT);
            for (final FileType t : FileType.values()) {
                if (search.endsWith("." + t.name())) {
                    // A name ending in .folder maps to RAW, so FOLDER comes only from fromFile for
                    // directories.
                    return t == FileType.FOLDER ? FileType.RAW : t;
                }
            }
        }
        return RAW;
    }

    /**
     * A path that is not an existing directory is classified by its name.
     */
    public static FileType fromFile(File file) { return (file == null) ? RAW : file.isDirectory() ? FOLDER : fromFileName(file.getName()); }
}
