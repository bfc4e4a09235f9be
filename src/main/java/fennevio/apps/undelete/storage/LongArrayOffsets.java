/*
 * Offset table indexed by position: mapOffset(2) returns offsets[2], with the argument truncated
 * to int.
 */
package fennevio.apps.undelete.storage;

import fennevio.apps.undelete.storage.reader.OffsetMapper;

public class LongArrayOffsets implements OffsetMapper
{
    public final long[] offsets;

    public LongArrayOffsets(int count) {
        this.offsets = new long[count];
    }

    @Override
    public long mapOffset(final long offset) {
        return offsets[(int)offset];
    }
}
