package org.dravevex;

import java.io.IOException;

import tiny.lib.misc.annotation.keep.Jni;
import tiny.lib.misc.annotation.keep.KeepMembers;
import tiny.lib.misc.annotation.keep.KeepName;

/**
 * A callback interface used when loading images from a
 * Java input source.
 */
@Jni
@KeepMembers
@KeepName
public interface FreeImage$DataInput {
	/** The seek() option */
	public static final int SEEK_SET = 0, SEEK_CUR = 1, SEEK_END = 2;

	/**
	 * Reads from this input to the destination buffer
	 * @param buffer The destination buffer
	 * @param length The maxmimum amount of bytes to read
	 * @return The amount of bytes read or -1 if there's none
	 * left
	 * @throws IOException 
	 */
	int read(byte[] buffer, int length) throws IOException;

	/** Seeks to a new position
	 *
	 * @param origin SEEK_SET, SEEK_CUR, SEEK_END
	 * @return The number of bytes between the new position and
	 * either the beginning (SEEK_SET), the current position
	 * (SEEK_CUR) or the end (SEEK_END) of the stream. If the
	 * operation fails, -1 is returned
	 */
	int seek(long offset, int origin);

	/** @return The current position; -1 on failure */
	long tell();
}
