/*
 * Recognises an Ogg stream by its capture pattern, marking it OGM when a Theora header follows. It
 * then sizes the stream by walking its packets and names it from the Vorbis comment. checkData
 * parses the stream twice over the same reader. The first pass goes through VorbisFile for the
 * comment. The second starts again from position 0 with a fresh OggFile packet reader to find
 * where the stream ends.
 */
package fennevio.apps.undelete.storage.deep.analyzers;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.FileType;
import fennevio.apps.undelete.storage.MetadataTag;
import fennevio.apps.undelete.storage.reader.ContentReader;
import fennevio.apps.undelete.storage.util.TextUtils;

import java.io.IOException;

import org.gagravarr.ogg.OggFile;
import org.gagravarr.ogg.OggPacket;
import org.gagravarr.ogg.OggPacketReader;
import org.gagravarr.vorbis.VorbisFile;

import tiny.lib.misc.annotation.keep.Keep;

@Keep
public class OggAnalyzer extends FileAnalyzer {
	private static byte[] oggMagic = { 'O', 'g', 'g', 'S' };
	private static byte[] theoraMagic = { (byte) 0x80, 't', 'h', 'e', 'o', 'r', 'a' };

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * fennevio.apps.undelete.storage.deep.analyzers.FileAnalyzer#matchHeader
	 * (fennevio.apps.undelete.storage.FileObject, byte[], int)
	 */
	@Override
	public boolean matchHeader(FileObject file, byte[] data, int offset) {
		if (matchBytes(oggMagic, data, offset)) {
			file.setFileType(FileType.OGG);
			file.setModifiedTime(262144000L);

			// also check for Theora header
			if (matchBytes(theoraMagic, data, offset + 28)) {
				file.setFileType(FileType.OGM);
			}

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
		VorbisFile ogg = new VorbisFile(new OggFile(reader));
		long size = 0;
		// Rewinds because building VorbisFile moved the reader, and the packet walk must start
		// from the first page.
		reader.seek(0);
		OggPacketReader opr = new OggFile(reader).getPacketReader();
		OggPacket p = opr.getNextPacket();

		try {
			// size takes the reader position after each read, including the read that returns the
			// end-of-stream packet. A parse error stops the walk and keeps the last position. If
			// the first packet already ends the stream, size stays 0.
			while (p != null && !p.isEndOfStream()) {
				p = opr.getNextPacket();
				size = reader.getPosition();
			}
		} catch (Exception e) {
			;
		}

		file.setSize(size);

		// Without a comment header, the name and tag attributes stay untouched, and checkData
		// still returns true.
		if (ogg.getComment() != null) {

			StringBuilder nameBuilder = new StringBuilder();

			file.getAttributes().putIfPresent(MetadataTag.ARTIST, ResourceIds.meta_key_artist, ogg.getComment().getArtist());
			file.getAttributes().putIfPresent(MetadataTag.TITLE, ResourceIds.meta_key_title, ogg.getComment().getTitle());
			file.getAttributes().putIfPresent(MetadataTag.ALBUM, ResourceIds.meta_key_album, ogg.getComment().getAlbum());

			TextUtils
				.appendJoined(nameBuilder, " - ", ogg.getComment().getArtist(),
					ogg.getComment().getAlbum(), ogg.getComment().getTitle());

			// The joined text becomes the name even when all three fields are missing.
			file.setName(nameBuilder.toString());
		}

		return true;
	}
}
