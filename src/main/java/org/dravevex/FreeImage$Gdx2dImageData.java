package org.dravevex;

import java.nio.ByteBuffer;

import tiny.lib.misc.annotation.keep.Jni;
import tiny.lib.misc.annotation.keep.KeepMembers;
import tiny.lib.misc.annotation.keep.KeepName;

/**
 * A container with information about the FreeImage and its data, used for
 * the method {@link FreeImage#getGdx2dImageData()}. It also holds a buffer containing
 * the image data.
 */
@Jni
@KeepMembers
@KeepName
public class FreeImage$Gdx2dImageData {
	/** The buffer containing the image data */
	public final ByteBuffer buffer;
	/** The image's native descriptor values; the first one is the base pointer */ 
	public final long[] nativeData = new long[4];
	/** Whether this image was recycled */
	private boolean mRecycled;

	/**
	 * @param buffer The buffer containing the image data
	 * @param basePtr The image's base pointer
	 */
	public FreeImage$Gdx2dImageData(ByteBuffer buffer, long basePtr, long halfDpiX, long halfDpiY, long bytesPerPixel) {
		// Slot 0 holds the pointer that recycle frees; the other slots are stored as given.
		nativeData[0] = basePtr;
		nativeData[1] = halfDpiX;
		nativeData[2] = halfDpiY;
		nativeData[3] = bytesPerPixel;
		this.buffer = buffer;
	}
	
	/** Free allocated resources. */
	public void recycle() {
		// A second call frees nothing: the pointer was freed by the first.
		if (mRecycled) return;
		mRecycled = true;
		// buffer can point into freed memory after this call and must not be read.
		FreeImage.nativeFreePtr(nativeData[0]);
	}
	
	/** @return Whether this image was recycled */
	public boolean isRecycled() { return mRecycled; }
}
