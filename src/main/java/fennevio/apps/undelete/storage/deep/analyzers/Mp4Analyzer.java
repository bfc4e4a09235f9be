/*
 * Detects an ISO media file by the box type four bytes into the candidate, then parses it with the
 * JAAD MP4Container to collect metadata and estimate its length. checkData first sets the size to
 * the reader's furthest position. It then refines the type to MP4 or MP4A by track kind, and
 * finally raises the size to an estimate from the chunk offset boxes gathered by collectBoxes.
 * fillMovieInfo fills the duration, creation date and tag attributes, and may rename the file. Any
 * Throwable during parsing makes checkData return false.
 */
package fennevio.apps.undelete.storage.deep.analyzers;

import android.text.format.DateUtils;

import fennevio.apps.undelete.ResourceIds;
import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.FileType;
import fennevio.apps.undelete.storage.MetadataTag;
import fennevio.apps.undelete.storage.reader.ContentReader;
import fennevio.apps.undelete.storage.util.TextUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sourceforge.jaad.mp4.MP4Container;
import net.sourceforge.jaad.mp4.api.MetaData;
import net.sourceforge.jaad.mp4.api.Movie;
import net.sourceforge.jaad.mp4.api.Track;
import net.sourceforge.jaad.mp4.api.Type;
import net.sourceforge.jaad.mp4.boxes.Box;
import net.sourceforge.jaad.mp4.boxes.impl.ChunkOffsetBox;

import tiny.lib.log.TinyLog;
import tiny.lib.misc.annotation.keep.Keep;
import tiny.lib.misc.blob.StringUtils;

@Keep
public class Mp4Analyzer extends FileAnalyzer {

	final private static byte[] ftypMagic = { 'f', 't', 'y', 'p' };
	final private static byte[] isomMagic = { 'i', 's', 'o', 'm' };

	@Override
	public boolean matchHeader(FileObject file, byte[] data, int offset) {
		// Looks at the box type, after the 4-byte box size.
		if (matchBytes(ftypMagic, data, offset + 4)) {
			// 3221225472 is 3 × 2^30. checkData falls back to the same value when a chunk estimate
			// exceeds 6 × 2^30.
			file.setModifiedTime(3221225472L);
			file.setFileType(FileType.MP4);
			return true;
		}
		return false;
	}

	/**
	 * Searches depth-first. A box of the wanted type is added, but its children are not searched
	 * further.
	 */
	private void collectBoxes(List<Box> list, long type, List<Box> out) {
		for (Box box : list) {
			if (box.getType() == type) {
				out.add(box);
			} else {
				if (box.hasChildren())
					collectBoxes(box.getChildren(), type, out);
			}
		}
	}

	@Override
	public boolean checkData(FileObject file, byte[] data, int offset) {
		ContentReader reader = file.openReader(file.getFileSystem());
		try {
			MP4Container container = new MP4Container(reader);

			Movie movie = container.getMovie();
			if (movie != null) {
				TinyLog.debug("Mp4Analyzer", "checkData(): found movie here");

				fillMovieInfo(file, movie);
				// The starting size is how far the parser moved the reader, and the chunk estimate
				// below can only raise it.
				file.setSize(reader.getMaxPosition());

				List<Box> boxList = container.getBoxes();
				if (boxList != null) {
					try {
						List<Track> videoTracks = movie.getTracks(Type.VIDEO);
						List<Track> audioTracks = movie.getTracks(Type.AUDIO);

						// Video tracks win over audio. With neither, the MP4 type set in
						// matchHeader stays. A failure in this block is only logged and does not
						// stop the size estimate.
						if (videoTracks != null && videoTracks.size() > 0) {
							file.setFileType(FileType.MP4);
						} else if (audioTracks != null && audioTracks.size() > 0) {
							file.setFileType(FileType.MP4A);
						}
					} catch (Throwable e) {
						TinyLog.debug("Mp4Analyzer", "checkData(): failed to detect file type", e);
					}

					// let's see if there is any size tags
					List<Box> collectedBoxes = new ArrayList<>();
					// 'co64' and 'stco' chunk offset boxes
					collectBoxes(boxList, 1668232756L, collectedBoxes);
					collectBoxes(boxList, 1937007471L, collectedBoxes);
					for (Box box : collectedBoxes) {
						TinyLog.debug("Mp4Analyzer", "checkData(): found Box: %s", box);
						if (box instanceof ChunkOffsetBox) {
							long[] chunks = ((ChunkOffsetBox) box).getChunks();
							// Estimates the end of media data as the largest chunk offset plus the
							// gap between the last two offsets, taken as the last chunk's length.
							// For example, offsets 100, 500, 900 give 900 + 400 = 1300. A single
							// offset gives just that offset.
							long maxChunk = 0;
							if (chunks != null) {
								for (long chunkOffset : chunks) {
									maxChunk = Math.max(maxChunk, chunkOffset);
								}

								if (chunks.length > 1) {
									maxChunk += chunks[chunks.length - 1]
										- chunks[chunks.length - 2];
								}
							}

							// Estimates above 6442450944 are replaced by 3221225472.
							if (maxChunk > 6442450944L) {
								maxChunk = 3221225472L;
							}

							TinyLog.debug("Mp4Analyzer", "checkData(): detected size: %s", maxChunk);

							// Each of several chunk offset boxes can only raise the size, so the
							// largest estimate wins.
							file.setSize(Math.max(file.getSize(), maxChunk));
						}
					}
				}

				return true;
			}
		} catch (Throwable e) {
			TinyLog.warn("Mp4Analyzer", "checkData()", e);
		}

		return false;
	}

	private void fillMovieInfo(FileObject entry, Movie movie) {
		if (movie != null) {
			try {
				// The duration is rounded to a whole number before being formatted as elapsed
				// seconds.
				if (movie.getDuration() > 0) {
					entry.getAttributes().putIfPresent(MetadataTag.DURATION, ResourceIds.meta_key_duration,
						DateUtils.formatElapsedTime(Math.round(movie.getDuration())));
				}

				// The tag reads below sit in the same try block, so an exception from the creation
				// time step leaves them unread.
				entry.getAttributes().putIfPresent(MetadataTag.DATE_CREATED,
					ResourceIds.meta_key_created, DateFormat.getDateInstance()
						.format(new Date(movie.getCreationTime().getTime())));

				MetaData metaInfo = movie.getMetaData();
				if (metaInfo != null) {
					String title = metaInfo.get(MetaData.Field.TITLE);
					String album = metaInfo.get(MetaData.Field.ALBUM);
					String artist = metaInfo.get(MetaData.Field.ARTIST);

					entry.getAttributes().putIfPresent(MetadataTag.TITLE, ResourceIds.meta_key_title, title);
					entry.getAttributes().putIfPresent(MetadataTag.ALBUM, ResourceIds.meta_key_album, album);
					entry.getAttributes().putIfPresent(MetadataTag.ARTIST, ResourceIds.meta_key_artist, artist);

					StringBuilder nameBuilder = new StringBuilder();
					boolean setNewName = TextUtils.appendJoined(nameBuilder, " - ", artist, album, title);

					String newName = nameBuilder.toString();

					// Renames only when appendJoined reports success and the builder holds text.
					if (setNewName && StringUtils.isNotEmpty(nameBuilder)) {
						entry.setName(newName);
					}
				}
			} catch (Exception e) {
			}
		}
	}
}
