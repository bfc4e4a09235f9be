/*
 * Recognises RIFF containers, picks WAV or AVI from the form type eight bytes in, and takes the
 * size from the RIFF chunk length. matchHeader stores a per-type byte limit in the modified-time
 * field, and checkData then enforces that limit.
 */
package fennevio.apps.undelete.storage.deep.analyzers;

import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.FileType;
import fennevio.apps.undelete.storage.util.ByteReader;

import java.nio.ByteOrder;

import tiny.lib.misc.annotation.keep.Keep;

@Keep
public class RiffAnalyzer extends FileAnalyzer {

	private static final byte[] riffMagic = { (byte) 'R', (byte) 'I', (byte) 'F', (byte) 'F' };
	private static final byte[] waveMagic = { (byte) 'W', (byte) 'A', (byte) 'V', (byte) 'E' };
	private static final byte[] aviMagic = { (byte) 'A', (byte) 'V', (byte) 'I' };

	@Override
	public boolean matchHeader(FileObject file, byte[] data, int offset) {

		// Checks fixed positions from the offset.
		if (matchBytes(riffMagic, data, offset)) {
			if (matchBytes(waveMagic, data, offset + 8)) {
				// WAVE gets 262144000 (250 × 1048576) and AVI gets twice that. Any other form type
				// is tagged WAV without touching the limit field.
				file.setModifiedTime(262144000L);
				file.setFileType(FileType.WAV);
			} else if (matchBytes(aviMagic, data, offset + 8)) {
				file.setModifiedTime(524288000L);
				file.setFileType(FileType.AVI);
			} else {
				file.setFileType(FileType.WAV);
			}

			return true;
		}

		return false;
	}

	@Override
	public boolean checkData(FileObject file, byte[] data, int offset) {
		// RIFF chunk size plus the 8 header bytes
		int size = ByteReader.readInt(data, 4, ByteOrder.LITTLE_ENDIAN) + 8;

		// Rejects a size that wrapped negative, since a length of 0x7FFFFFF8 or more plus 8
		// overflows int. Also rejects a size not below the limit, so for WAVE a size of exactly
		// 262144000 fails.
		if (size > 0 && size < file.getModifiedTime()) {
			file.setSize(size);

			return true;
		}

		return false;
	}
}
