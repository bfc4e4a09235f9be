package fennevio.apps.undelete.storage.block;

/**
 * How a fast-scan file's blocks are known; parcelled as its code. Block numbers are always in the
 * unit of IFileSystem.readBlock.
 */
public enum BlockMode {
    /** No block survived: the file has no offsets and reads as empty. */
    NONE    (0),
    /** offsets lists the file's blocks in order. */
    BLOCKS  (1),
    ;

    private final int code;

    BlockMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static BlockMode fromCode(int code) {
        for (final BlockMode m : BlockMode.values()) {
            if (m.code == code) {
                return m;
            }
        }
        return NONE;
    }
}
