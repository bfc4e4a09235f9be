/*
 * Turns an offset relative to a deep-scan file into an absolute file-system offset, and returns -1
 * at or past the limit. For example, record id 4096 with offset 100 and limit 8192 gives 4196.
 */
package fennevio.apps.undelete.storage;

import fennevio.apps.undelete.storage.reader.OffsetMapper;

class DeepScanLimitedReader implements OffsetMapper {

    final DeepScanFileObject fo;
    final long               limit;

    DeepScanLimitedReader(final DeepScanFileObject fo, final long limit) {
        this.fo     = fo;
        this.limit  = limit;
    }

    @Override
    public long mapOffset(final long offset) {
        final long out = fo.getRecordId() + offset;
        return out >= limit ? -1 : out;
    }
}
