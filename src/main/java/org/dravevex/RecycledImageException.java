package org.dravevex;

/**
 * A runtime exception thrown from {@link FreeImage} when the user attempts
 * to operate on an image after having disposed of it. This does not cause
 * native crashes, instead you can catch and handle this exception.
 */
public class RecycledImageException extends RuntimeException {
	/**
	 * Unchecked, so callers may catch it but are not forced to declare it.
	 */
	public RecycledImageException() {}
	/**
	 * ensureNotRecycled uses this constructor with a message about the recycled image.
	 */
	public RecycledImageException(String message) {
		super(message);
	}
}
