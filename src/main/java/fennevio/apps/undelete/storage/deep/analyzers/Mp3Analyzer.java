/*
 * Detects an ID3-tagged candidate from its header bytes, then hands a reader over the file to the
 * s class and copies what s yields into the file's attributes, size and display name. matchHeader
 * only checks the tag header. checkData runs afterwards: it opens the reader and builds the s
 * instance whose b() value becomes the size. fillFileInfo runs last, so its artist/album/title
 * name can replace the provisional version-and-layer name. When no tag text exists, it falls back
 * to the TIME and TDAT frames.
 */
package fennevio.apps.undelete.storage.deep.analyzers;

import android.text.format.DateUtils;

import com.d.a.m;
import com.d.a.n;
import com.d.a.r;
import com.d.a.s;
import com.d.a.w;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.FileType;
import fennevio.apps.undelete.storage.MetadataTag;
import fennevio.apps.undelete.storage.util.TextUtils;

import java.io.IOException;

import tiny.lib.log.TinyLog;
import tiny.lib.misc.annotation.keep.Keep;
import tiny.lib.misc.blob.StringUtils;

@Keep
public class Mp3Analyzer extends FileAnalyzer {
	final private static byte[] id3Magic = { 0x49, 0x44, 0x33 };

	@Override
	public boolean matchHeader(FileObject file, byte[] data, int offset) {
		if (isValidFrame(data, offset)) {
			file.setFileType(FileType.MP3);
			// OggAnalyzer stores the same 262144000 value, as does RiffAnalyzer for WAVE, where
			// checkData compares the chunk size against it.
			file.setModifiedTime(262144000L);

			return true;
		}

		return false;
	}

	@Override
	public boolean checkData(FileObject file, byte[] data, int offset) throws r,
		w, IOException {
		TinyLog.debug("Mp3Analyzer", "checkData(): working on mp3...");

		// The reader covers the whole file. The values 65536 and true are passed straight to s,
		// and its declared exceptions r and w propagate to the caller.
		s mp3file = new s(file.openReader(file.getFileSystem()), 65536, true);

		TinyLog.debug("Mp3Analyzer",
			"checkData(): done : start %s, end %s", mp3file.a(), mp3file.b());

		file.getAttributes().putIfPresent(MetadataTag.VERSION, ResourceIds.meta_key_version, mp3file.g());
		file.getAttributes().putIfPresent(MetadataTag.LAYER, ResourceIds.meta_key_layer, mp3file.f());
		// Integer.toString never yields null, so a bitrate text is always passed.
		file.getAttributes().putIfPresent(MetadataTag.BITRATE, ResourceIds.meta_key_bitrate, Integer.toString(mp3file.e()));

		// DateUtils.formatElapsedTime takes seconds, so d() is treated as a seconds count. A zero
		// or negative value skips the attribute.
		long duration = mp3file.d();
		if (duration > 0) {
			file.getAttributes().putIfPresent(MetadataTag.DURATION, ResourceIds.meta_key_duration, DateUtils.formatElapsedTime(duration));
		}

		file.setSize(mp3file.b());
		// This is a provisional name. fillFileInfo overwrites it only when it builds a non-empty
		// name.
		file.setName(String.format("Version %s, layer %s", mp3file.g(), mp3file.f()));

		fillFileInfo(file, mp3file);

		return true;
	}

	private void fillFileInfo(FileObject entry, s mp3) {
		try {
			String date = null, time = null, artist = null, album = null, title = null;

			// Values from l() are taken first, and i()/j() only fill fields that are still empty.
			// So when both supply the same field, l() wins.
			if (mp3.k()) {
				title = mp3.l().d();
				artist = mp3.l().c();
				album = mp3.l().e();
			}

			if (mp3.i()) {
				if (StringUtils.isEmpty(title)) {
					title = mp3.j().d();
				}

				if (StringUtils.isEmpty(artist)) {
					artist = mp3.j().c();
				}

				if (StringUtils.isEmpty(album)) {
					album = mp3.j().e();
				}

			}

			StringBuilder nameBuilder = new StringBuilder();

			entry.getAttributes().putIfPresent(MetadataTag.ARTIST, ResourceIds.meta_key_artist, artist);
			entry.getAttributes().putIfPresent(MetadataTag.TITLE, ResourceIds.meta_key_title, title);
			entry.getAttributes().putIfPresent(MetadataTag.ALBUM, ResourceIds.meta_key_album, album);

			// When appendJoined reports false, the date/time fallback below runs. Otherwise the
			// joined artist/album/title text is used.
			if (!TextUtils.appendJoined(nameBuilder, " - ", artist, album, title)) {
				// we still have no name.. let's have a try with direct ID3 access

				if (mp3.k() && mp3.l().b() != null) {

					n timeF = (n) mp3.l().b().get("TIME");
					n dateF = (n) mp3.l().b().get("TDAT");

					if (timeF != null && timeF.b() != null
						&& timeF.b().size() > 0) {
						// The text is taken from the first m entry of the frame, starting at index
						// 3 of e() for c() - 4 bytes. A frame with an empty list is skipped.
						time = TextUtils.bytesToString(((m) timeF.b().get(0)).e(), 3,
							((m) timeF.b().get(0)).c() - 4);
					}

					if (dateF != null && dateF.b() != null
						&& dateF.b().size() > 0) {
						date = TextUtils.bytesToString(((m) dateF.b().get(0)).e(), 3,
							((m) dateF.b().get(0)).c() - 4);
					}
				}
				TextUtils.appendJoined(nameBuilder, " - ", date, time);
				entry.getAttributes().putIfPresent(MetadataTag.DATE, ResourceIds.meta_key_date, date);
				entry.getAttributes().putIfPresent(MetadataTag.TIME, ResourceIds.meta_key_time, time);
			}

			String newName = nameBuilder.toString();
			if (StringUtils.isNotEmpty(newName)) {
				entry.setName(newName);
			}

		} catch (Exception e) {
			// Any exception here is only logged, leaving the provisional name set in checkData.
			TinyLog.warn("Mp3Analyzer", "fillFileInfo()", e);
		}
	}

	/**
	 * Requires the three magic bytes, a byte of 2, 3 or 4 at offset + 3, and zero at offset + 4.
	 * So 03 00 passes, while 03 01 or 05 00 fails.
	 */
	private boolean isValidFrame(byte[] data, int offset) {
		if (matchBytes(id3Magic, data, offset)) {
			if (data[offset + 3] == 2 || data[offset + 3] == 3
				|| data[offset + 3] == 4) {
				if (data[offset + 4] == 0) {
					return true;
				}
			}
		}

		return false;
	}
}
