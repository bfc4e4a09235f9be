/*
 * Recognises a local file header, then walks every entry with ZipInputStream to measure the
 * archive and read any mimetype entry. It then refines the generic ZIP type from the entry names.
 * checkData must finish the entry walk before detectFileType runs, because the type rules depend
 * on the full entry list and the mimetype text. In detectFileType, later rules overwrite earlier
 * ones, so the last matching rule decides the final type.
 */
package fennevio.apps.undelete.storage.deep.analyzers;

import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.FileType;
import fennevio.apps.undelete.storage.reader.ContentReader;
import fennevio.apps.undelete.storage.util.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import tiny.lib.misc.annotation.keep.Keep;
import tiny.lib.misc.blob.StringUtils;
import tiny.lib.misc.collection.list.SimpleList;

@Keep
public class ZipAnalyzer extends FileAnalyzer {
	final private static byte[] localHeaderMagic = { 'P', 'K', 0x03, 0x04 };
	final private static byte[] zipMagic = { 'P', 'K', 0x03, 0x04 };
	final private static byte[] endOfCentralDirMagic = { 'P', 'K', 0x05, 0x06 };

	@Override
	public boolean matchHeader(FileObject file, byte[] data, int offset) {

		if (matchBytes(localHeaderMagic, data, offset) || matchBytes(zipMagic, data, offset)) {
			file.setFileType(FileType.ZIP);
			// 209715200 is 200 × 1048576.
			file.setModifiedTime(209715200L);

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
		ZipInputStream zIS = new ZipInputStream(reader);
		SimpleList<ZipEntry> entries = new SimpleList<>();
		String mimeType = null;
		long comprSize = 0;
		byte[] t = new byte[endOfCentralDirMagic.length];

		try {
			ZipEntry entry;
			while ((entry = zIS.getNextEntry()) != null) {
				// Only the first entry named mimetype, in any letter case, is read. The read
				// happens before closeEntry, which skips any unread data.
				if (mimeType == null && entry.getName() != null
					&& entry.getName().toLowerCase().equals("mimetype")) {
					// we have some mimetype here, let's try to read it
					// An entry written with a trailing data descriptor has no size yet (-1).
					byte[] mtype = new byte[entry.getSize() < 0 ? 1024 : (int) entry.getSize()];
					// count is the number of bytes this single read actually returned, which can
					// be fewer than the buffer holds, and only those bytes are decoded.
					int count = zIS.read(mtype);
					mimeType = TextUtils.decodeString(TextUtils.defaultCharset(), mtype, 0, count);
				}

				zIS.closeEntry();
				entries.add(entry);
				// The sum of compressed sizes gives a second size estimate alongside the reader's
				// position.
				comprSize += entry.getCompressedSize();
			}

		} catch (Exception e) {
			// Any parse failure rejects the candidate, and the finally block still closes the
			// stream first.
			return fileIsOk;
		} finally {
			zIS.close();
		}

		// The size is the larger of the furthest read position and the compressed total, plus 64
		// bytes. For example, 9000 read and 8500 compressed give 9064.
		file.setSize(Math.max(reader.getMaxPosition(), comprSize) + 64L);

		detectFileType(file, mimeType, entries);

		return true;
	}

	/**
	 * Matches the exact name, ignoring case.
	 */
	private boolean containsEntry(List<ZipEntry> entries, String name) {
		for (ZipEntry entry : entries) {
			if (entry.getName() != null && entry.getName().equalsIgnoreCase(name)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * The prefix match is case-sensitive, with a case-insensitive exact match as fallback, so
	 * Word/ does not match word/.
	 */
	private boolean containsEntryPrefix(List<ZipEntry> entries, String name) {
		for (ZipEntry entry : entries) {
			if (entry.getName() != null && (entry.getName().startsWith(name) || entry.getName().equalsIgnoreCase(name))) {
				return true;
			}
		}

		return false;
	}

	private void detectFileType(FileObject file, String mimeType, List<ZipEntry> entries) {
		// The mimetype text decides the ODF and EPUB types by substring. An unknown value leaves
		// ZIP.
		if (StringUtils.isNotEmpty(mimeType)) {
			if (mimeType.contains("application/epub")) {
				file.setFileType(FileType.EPUB);
			} else if (mimeType.contains("application/vnd.sun.xml.calc")) {
				file.setFileType(FileType.SXC);
			} else if (mimeType.contains("application/vnd.sun.xml.draw")) {
				file.setFileType(FileType.SXD);
			} else if (mimeType.contains("application/vnd.sun.xml.impress")) {
				file.setFileType(FileType.SXI);
			} else if (mimeType.contains("application/vnd.sun.xml.writer")) {
				file.setFileType(FileType.SXW);
			} else if (mimeType.contains("application/vnd.oasis.opendocument.text")) {
				file.setFileType(FileType.ODT);
			} else if (mimeType.contains("application/vnd.oasis.opendocument.graphics")) {
				file.setFileType(FileType.ODG);
			} else if (mimeType.contains("application/vnd.oasis.opendocument.spreadsheet")) {
				file.setFileType(FileType.ODS);
			} else if (mimeType.contains("application/vnd.oasis.opendocument.presentation")) {
				file.setFileType(FileType.ODP);
			}
		}

		// Office Open XML packages are split by top folder. When none of the three folders is
		// present, DOCX is assumed.
		if (containsEntry(entries, "[Content_Types].xml")) {
			if (containsEntryPrefix(entries, "word/")) {
				file.setFileType(FileType.DOCX);
			} else if (containsEntryPrefix(entries, "xl/")) {
				file.setFileType(FileType.XLSX);
			} else if (containsEntryPrefix(entries, "ppt/")) {
				file.setFileType(FileType.PPTX);
			} else {
				file.setFileType(FileType.DOCX);
			}
		}

		// A manifest makes the file JAR, unless an updater-script is also present, which sets it
		// back to ZIP.
		if (containsEntry(entries, "META-INF/MANIFEST.MF")) {
			file.setFileType(FileType.JAR);
			if (containsEntry(entries, "META-INF/com/google/android/updater-script")) {
				// Android update packages
				file.setFileType(FileType.ZIP);
			}
		}

		// This check runs last, so an archive with classes.dex or AndroidManifest.xml becomes APK
		// even when it also has a manifest or a content-types entry.
		if (containsEntry(entries, "classes.dex") || containsEntry(entries, "AndroidManifest.xml")) {
			file.setFileType(FileType.APK);
		}
	}
}
