package fennevio.apps.undelete.storage;

/** Keys of the per-kind result lists; each equals the FileType.category of the files it holds. */
public final class FileKind {
    public static final int OTHER    = 0;
    public static final int IMAGE    = 1;
    public static final int AUDIO    = 2;
    public static final int VIDEO    = 4;
    public static final int DOCUMENT = 8;
    public static final int ARCHIVE  = 16;

    private FileKind() {
    }
}
