/*
 * Recognises a PDF by its leading bytes and finds its end by searching backwards for the last
 * eofMarker. matchHeader stores 0xA00000 (10485760) in the modified-time field. checkData uses
 * that value as the position where the backward search starts, so it bounds the recovered size.
 */
package fennevio.apps.undelete.storage.deep.analyzers;

import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.FileType;
import fennevio.apps.undelete.storage.reader.ContentReader;

import java.io.IOException;

import tiny.lib.misc.annotation.keep.Keep;

@Keep
public class PdfAnalyzer extends FileAnalyzer {

	final private static byte[] pdfMagic = { 0x25, 0x50, 0x44, 0x46, 0x2D, 0x31 };
	final private static byte[] eofMarker = { 0x25, 0x45, 0x4F, 0x46 };
	final private static byte[] xrefMarker = { 0x0D, 0x78, 0x72, 0x65, 0x66, 0x0D, 0x0A };

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * fennevio.apps.undelete.storage.deep.analyzers.FileAnalyzer#matchHeader
	 * (fennevio.apps.undelete.storage.FileObject, byte[], int)
	 */
	@Override
	public boolean matchHeader(FileObject file, byte[] data, int offset) {
		if (matchBytes(pdfMagic, data, offset)) {
			file.setFileType(FileType.PDF);
			file.setModifiedTime(0xA00000);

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
		boolean fileIsOk = false;
		ContentReader reader = file.openReader(file.getFileSystem());
		byte[] t = new byte[eofMarker.length];
		// search backwards for the last %EOF marker
		for (long i = file.getModifiedTime() - eofMarker.length; i > 0; i--) {
			reader.seek(i);
			reader.read(t);
			if (matchBytes(eofMarker, t, 0)) {
				// The size ends two bytes past the marker. For example, a marker at 1000 gives
				// 1000 + 4 + 2 = 1006.
				file.setSize(i + eofMarker.length + 2);
				fileIsOk = true;
				break;
			}
		}

		// Returns false when no marker is found in the scanned range.
		return fileIsOk;
	}
}
