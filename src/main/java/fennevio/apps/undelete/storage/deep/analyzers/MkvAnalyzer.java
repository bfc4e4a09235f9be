/*
 * Recognises an EBML stream by its four leading bytes, then sizes the recovered file from the
 * Segment element that follows the EBML header. matchHeader tags the candidate as MKV and stores
 * 2^32 through setModifiedTime. RiffAnalyzer and PdfAnalyzer read that same field back as a byte
 * limit. checkData opens a reader, skips the magic bytes and the EBML header body using readVint,
 * and expects the segment ID next. The file size becomes the position where the segment's data
 * ends.
 */
package fennevio.apps.undelete.storage.deep.analyzers;

import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.FileType;
import fennevio.apps.undelete.storage.reader.ContentReader;

import java.io.IOException;

import tiny.lib.misc.annotation.keep.Keep;

@Keep
public class MkvAnalyzer extends FileAnalyzer {

	final private static byte[] ebmlMagic = { 0x1A, 0x45, (byte) 0xdf, (byte) 0xa3 };

	final private static byte[] segmentMagic = { 0x18, 0x53, (byte) 0x80, 0x67 };

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * fennevio.apps.undelete.storage.deep.analyzers.FileAnalyzer#matchHeader
	 * (fennevio.apps.undelete.storage.FileObject, byte[], int)
	 */
	@Override
	public boolean matchHeader(FileObject file, byte[] data, int offset) {
		if (matchBytes(ebmlMagic, data, offset)) {
			file.setFileType(FileType.MKV);
			file.setModifiedTime(1L << 32);

			return true;
		}

		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * fennevio.apps.undelete.storage.deep.analyzers.FileAnalyzer#checkData
	 * (fennevio.apps.undelete.storage.FileObject, byte[], int)
	 */
	@Override
	public boolean checkData(FileObject file, byte[] data, int offset)
		throws IOException {
		ContentReader reader = file.openReader(file.getFileSystem());

		boolean fileIsOk = false;

		// The header's size field starts right after the four magic bytes. readVint leaves the
		// reader just past that field, so the size plus the current position is where the next
		// element ID begins.
		reader.seek(ebmlMagic.length + offset);

		long EBMLIdSize = readVint(reader);
		long EBMLIdDataOffset = reader.getPosition();
		reader.seek(EBMLIdSize + EBMLIdDataOffset);

		byte[] t = new byte[segmentMagic.length];
		if (reader.read(t) >= segmentMagic.length) {
			if (matchBytes(segmentMagic, t, 0)) {
				long elemPos = reader.getPosition();
				long elemSize = readVint(reader);
				long elemSizeSize = reader.getPosition() - elemPos;
				// In EBML, a size whose data bits are all ones marks an unknown-size element,
				// which gives no end, so it is rejected. For example, a one-byte field 0xFF reads
				// as 127, which equals (1 << 7) - 1.
				if (elemSize != ((1L << (elemSizeSize * 7)) - 1)) {
					long segmentBytes = reader.getPosition() + elemSize;
					file.setSize(segmentBytes);
					fileIsOk = true;
				}
			}
		}
		return fileIsOk;
	}

	// Reads an EBML variable-length integer
	public static long readVint(ContentReader reader) throws IOException {
		long currentByte;
		// The position of the first set bit, counting from the top, gives the total byte count:
		// 0x81 stops at c = 0 (one byte) and 0x40 stops at c = 1 (two bytes). A zero first byte
		// finds no marker, so the method returns 0 after consuming only that byte.
		currentByte = reader.readByte();
		int mask = 0x80;
		int sizeLength = 0;
		for (int c = 0; c < 8; c++) {
			if ((currentByte & mask) == mask) {
				sizeLength = c + 1;
				break;
			}

			mask = mask >>> 1;
		}

		if (sizeLength == 0)
			return 0;

		byte[] intSizeBytes = new byte[sizeLength];
		// Clearing the marker bit and the bits above it leaves the value's top bits. For 0x40 with
		// length 2, the mask is 0x3F, which gives 0.
		intSizeBytes[0] = (byte) (currentByte & (0xFF >>> sizeLength));
		if (sizeLength > 1) {
			reader.read(intSizeBytes, 1, sizeLength - 1);
		}

		long sizeValue = 0;
		for (int i = 0; i < sizeLength; i++) {
			long b = intSizeBytes[sizeLength - 1 - i];
			// Shifting left and then unsigned right by 56 drops the byte's sign extension. The
			// bytes are assembled big-endian, so 0x40 0x02 yields 2.
			sizeValue |= b << 56 >>> 56 << 8 * i;
		}
		return sizeValue;
	}
}
