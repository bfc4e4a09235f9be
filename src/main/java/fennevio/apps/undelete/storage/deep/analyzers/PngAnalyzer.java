/*
 * Matches the three eight-byte signatures for PNG, MNG and JNG at the candidate offset and tags
 * the file with the matching type. checkData leaves the size check to ImageAnalyzer.
 */
package fennevio.apps.undelete.storage.deep.analyzers;

import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.FileType;

import tiny.lib.misc.annotation.keep.Keep;

@Keep
public class PngAnalyzer extends ImageAnalyzer {

	/**
	 * The three signatures share their last four bytes and differ only in the first four, so each
	 * is tested in full at the same offset.
	 */
	private static byte[] pngMagic = { (byte) 0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a };
	private static byte[] mngMagic = { (byte) 0x8A, 0x4D, 0x4E, 0x47, 0x0d, 0x0a, 0x1a, 0x0a };
	private static byte[] jngMagic = { (byte) 0x8B, 0x4A, 0x4E, 0x47, 0x0d, 0x0a, 0x1a, 0x0a };

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * fennevio.apps.undelete.storage.deep.analyzers.FileAnalyzer#matchHeader
	 * (fennevio.apps.undelete.storage.FileObject, byte[], int)
	 */
	@Override
	public boolean matchHeader(FileObject file, byte[] data, int offset) {
		if (matchBytes(pngMagic, data, offset)) {
			file.setFileType(FileType.PNG);
			// Every branch stores the same 0xA00000 (10485760) in the modified-time field, the
			// value PdfAnalyzer uses as its search limit.
			file.setModifiedTime(0xA00000);

			return true;
		} else if (matchBytes(mngMagic, data, offset)) {
			file.setFileType(FileType.MNG);
			file.setModifiedTime(0xA00000);

			return true;
		} else if (matchBytes(jngMagic, data, offset)) {
			file.setFileType(FileType.JNG);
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
	public boolean checkData(FileObject file, byte[] data, int offset) {
		// Delegates unchanged, so this override adds nothing over ImageAnalyzer.
		return super.checkData(file, data, offset);
	}
}
