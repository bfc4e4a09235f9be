package fennevio.apps.undelete.storage.reader;

/**
 * The offsets are block indexes, not bytes: StreamReader passes pos divided by the block size.
 */
public interface OffsetMapper {
    /** Maps the index of a block within a file to its block on the file system, or -1 if none. */
    long mapOffset(long offset);
}
