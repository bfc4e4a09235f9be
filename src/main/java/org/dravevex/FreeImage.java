package org.dravevex;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.IOException;
import java.nio.ByteBuffer;

import tiny.lib.misc.annotation.keep.Jni;
import tiny.lib.misc.annotation.keep.KeepMembers;
import tiny.lib.misc.annotation.keep.KeepName;

/** Represents a native FreeImage bitmap. Provides conversion
 * to Java bitmap, saving, loading and casting to and from
 * native data structures. */
@Jni
@KeepMembers
@KeepName
public class FreeImage {
	/** Whether the library was already loaded.*/
	private static boolean loaded = false;


	// Options for loading and saving JPEG files

	/** load/save default */
	public final static int JPEG_DEFAULT = 0;
	/** load decoder works in a fast (but less-visually satisfying) mode */
	public final static int JPEG_FAST = 0x0001;
	/** load decoder works in slow, more accurate mode */
	public final static int JPEG_ACCURATE = 0x0002;
	/** load separates CMYK (as opposed to converting to RGB) */
	public final static int JPEG_CMYK = 0x0004;
	/** load rotates image according to EXIF tag */
	public final static int JPEG_EXIFROTATE = 0x0008;
	/** load converts to greyscale */
	public final static int JPEG_GREYSCALE = 0x0010;
	/** save as progressive JPEG */
	public final static int JPEG_PROGRESSIVE = 0x2000;
	/** save using subsampling 4:1:1 for U and V 
	 * save using subsampling 4:2:0 for U and V instead of 4:1:1 */
	public final static int JPEG_SUBSAMPLING_411 = 0x1000, JPEG_SUBSAMPLING_420 = 0x4000,
	/** save using subsampling 4:4:4 for U and V (= best quality) 
	 * save using subsampling 4:2:2 for U and V (= good quality) */
		JPEG_SUBSAMPLING_444 = 0x10000, JPEG_SUBSAMPLING_422 = 0x8000,
		 /** save smallest file possible (but lowest quality) */
		JPEG_QUALITYBAD   = 0x0800, 
		/** save lower file size and lower quality */
		JPEG_QUALITYAVERAGE = 0x0400,  
		/** save lower file size and good quality */
		JPEG_QUALITYNORMAL     = 0x0200, 
		/** save bigger file size and good quality */
		JPEG_QUALITYGOOD = 0x0100,  
		/** save the biggest file size but excellent quality */
		JPEG_QUALITYSUPERB = 0x0080;

	// Options for loading and saving PNG file

	/** load and save default */
	public final static int PNG_DEFAULT= 0;
	/** load used to ignore gamma correction */
	public final static int PNG_IGNOREGAMMA = 0x0001;
	/** save the image is saved in interlaced mode */
	public final static int PNG_INTERLACED = 0x0200;
	/** save the compression factor/level = 1 */
	public final static int PNG_Z_BEST_SPEED = 0x0001;
	/** save the compression factor/level = 6 */
	public final static int PNG_Z_DEFAULT_COMPRESSION = 0x0006;
	/** save the compression factor/level = 9 */
	public final static int PNG_Z_BEST_COMPRESSION = 0x0009;
	/** save without ZLIB compression */
	public final static int PNG_Z_NO_COMPRESSION = 0x0100;

	// Options for loading and saving TIFF file

	/** load and save default */
	public final static int TIFF_DEFAULT = 0x0000;
	/** load and save separated CMYK */
	public final static int TIFF_CMYK = 0x0001;
	/** save using PACKBITS compression */
	public final static int TIFF_PACKBITS = 0x0100;
	/** deflate compression */
	public final static int TIFF_DEFLATE = 0x0200;
	/** deflate compression (Adobe version)  */
	public final static int TIFF_ADOBE_DEFLATE = 0x0400;
	/** save without compression */
	public final static int TIFF_NONE = 0x0800;
	/** save using CCITT Group 3 fax encoding */
	public final static int TIFF_CCITTFAX3 = 0x1000;
	/** save using CCITT Group 4 fax encoding */
	public final static int TIFF_CCITTFAX4 = 0x2000;
	/** save using JPEG compression */
	public final static int TIFF_JPEG = 0x8000;
	/** save using LogLuv compression */
	public final static int TIFF_LOGLUV = 0x10000;
	/** save using LZW compression */
	public final static int TIFF_LZW = 0x4000;

	// Options for loading and saving MNG file

	/** load and save default */
	public final static int MNG_DEFAULT = 0;

	// Options for loading and saving PCX file

	/** load and save default */
	public final static int PCX_DEFAULT = 0;

	// Options for loading and saving BMP file

	/** load and save default */
	public final static int BMP_DEFAULT = 0;
	/** save RLE compressed BMP */
	public final static int BMP_SAVE_RLE = 1;

	// Options for loading CUT file

	/** load and save default */
	public final static int CUT_DEFAULT = 0;

	// Options for loading and saving WBMP file

	/** load and save default */
	public final static int WBMP_DEFAULT = 0;

	// Options for loading and saving TARGA file

	/** load and save default */
	public final static int TARGA_DEFAULT = 0;
	/** load loads the bitmap and expands palette images to RGB 888. Expansion also occurs if the size of the palette is not equal to the number of colors available. */
	public final static int TARGA_LOAD_RGB888 = 0x0001;
	/** save the bitmap is saved using RLE compression. */
	public final static int TARGA_SAVE_RLE = 0x0002;

	// Options for loading and saving PSD file

	/** load and save default */
	public final static int PSD_DEFAULT = 0;
	/**
	 * PSD_CMYK and PSD_LAB are distinct load values, so pass one or the other rather than OR-ing
	 * them together.
	 */
	public final static int PSD_CMYK = 1;
	public final static int PSD_LAB  = 2;

	// Options for loading GIF file

	/** load and save default */
	public final static int GIF_DEFAULT = 0;
	/** load load the image as a 256 color image with ununsed palette entries, if it's 16 or 2 color */
	public final static int GIF_LOAD256 = 0x0001;
	/** load 'Play' the GIF to generate each frame (as 32bpp) instead of returning raw frame data when loading */
	public final static int GIF_PLAYBACK = 0x0002;

	// Options for loading HDR file

	/** load and save default */
	public final static int HDR_DEFAULT = 0;

	// Options for loading PFM file

	/** load and save default */
	public final static int PFM_DEFAULT = 0;

	// Options for loading ICO file

	/** load and save default */
	public final static int ICO_DEFAULT = 0;
	/** load convert to 32bpp and create an alpha channel from the AND-mask when loading */
	public final static int ICO_MAKEALPHA = 0x0001;

	// Options for loading KOALA file

	/** load and save default */
	public final static int KOALA_DEFAULT = 0;

	// Options for loading IFF file

	/** load and save default */
	public final static int IFF_DEFAULT = 0;

	// Options for loading LBM file

	/** load and save default */
	public final static int LBM_DEFAULT = 0;

	// Options for loading PBM/PGM/PPM file

	/** load and save default */
	public final static int PNM_DEFAULT = 0;
	/** save in binary format */
	public final static int PNM_SAVE_RAW = 0;
	/** save if set the writer saves in ASCII format (i.e. P1, P2 or P3) */
	public final static int PNM_SAVE_ASCII = 1;

	// Options for loading PCD file

	/** load and save default */
	public final static int PCD_DEFAULT = 0;
	/** load load the bitmap sized 768 x 512 */
	public final static int PCD_BASE = 1;
	/** load load the bitmap sized 384 x 256 */
	public final static int PCD_BASEDIV4 = 2;
	/** load load the bitmap sized 192 x 128 */
	public final static int PCD_BASEDIV16 = 3;

	// Options for loading RAW file

	/** load and save default */
	public final static int RAW_DEFAULT = 0;
	/** try to load the embedded JPEG preview with included Exif Data or default to RGB 24-bit */
	public final static int RAW_PREVIEW = 1;
	/** load the file as RGB 24-bit */
	public final static int RAW_DISPLAY = 2;
	/** output a half-size color image */
	public final static int RAW_HALFSIZE = 4;

	// Options for loading and saving DDS file

	/** load and save default */
	public final static int DDS_DEFAULT = 0;

	// Options for loading and saving J2K file

	/** load and save default */
	public final static int J2K_DEFAULT = 0;

	// Options for loading and saving JP2 file

	/** load and save default */
	public final static int JP2_DEFAULT = 0;

	// Options for loading PICT file

	/** load and save default */
	public final static int PICT_DEFAULT = 0;

	// Options for loading RAS file

	/** load and save default */
	public final static int RAS_DEFAULT = 0;

	// Options for loading XBM image file

	/** load and save default */
	public final static int XBM_DEFAULT = 0;

	// Options for loading XPM image file

	/** load and save default */
	public final static int XPM_DEFAULT = 0;

	// Options for loading FAXG3 file

	/** load and save default */
	public final static int FAXG3_DEFAULT = 0;

	// Options for loading SGI file

	/** load and save default */
	public final static int SGI_DEFAULT = 0;

	// Options for loading EXR file

	/** load and save default */
	public final static int EXR_DEFAULT = 0;
	/** save data as float */
	public final static int EXR_FLOAT = 0x0001;
	/** save save with no compression */
	public final static int EXR_NONE = 0x0002;
	/** save save with zip compression, per block */
	public final static int EXR_ZIP = 0x0004;
	/** save save with piz-based wavelet compression */
	public final static int EXR_PIZ = 0x0008;
	/** save save with lossy 24-bit float compression */
	public final static int EXR_PXR24 = 0x0010;
	/** save save with lossy 44% float compression - goes to 22% when combined with EXR_LC */
	public final static int EXR_B44  = 0x0020;
	/** save save images with one luminance and two chroma channels, rather than as RGB (lossy compression) */
	public final static int EXR_LC = 0x0040;

	// Options for all formats

	/** load and save default */
	public final static int ALL_DEFAULT = 0;

	/** Bit masks for 16-bit images */
	public static final int 
	/** 16-bit formats: 5-bit R + 5-bit G + 5-bit B */
	FI16_555_RED_MASK = 0x7C00, FI16_555_GREEN_MASK = 0x3E0, FI16_555_BLUE_MASK = 0x1F,
	/** 16-bit formats: 5-bit R + 6-bit G + 5-bit B) */
	FI16_565_RED_MASK = 0xF800, FI16_565_GREEN_MASK = 0x7E0, FI16_565_BLUE_MASK = 0x1F;
	
	/** Loads the native FreeImage library */
	public static void loadNatives() {
		// The loaded flag is never set to true here, so every call reaches System.loadLibrary; the
		// JVM ignores repeat loads of the same library in one class loader.
		if (!loaded)
			System.loadLibrary("FreeImage");
	}

	/** The address of the pointer to the native FreeImage*/
	private long nativeHandle;
	/** Whether this image was recycled */
	private boolean mRecycled;

	/**
	 * Package-private so that only factory methods in this package wrap a handle; the handle is
	 * stored as given and is not checked for zero here.
	 */
	FreeImage(long nativeHandle) {
		this.nativeHandle = nativeHandle;
	}

	/**
	 * Maps the native failure value 0 to null, so every factory returns either a usable image or
	 * null and never an instance that would throw on first use.
	 */
	private static FreeImage fromHandle(long nativeHandle) {
		return nativeHandle != 0 ? new FreeImage(nativeHandle) : null;
	}

	/**
	 * Every instance method that reaches native code calls this first, so a freed or zero handle
	 * raises a Java exception instead of reaching native code.
	 */
	private void ensureNotRecycled() {
		if (mRecycled || nativeHandle == 0)
			throw new RecycledImageException("Can't operate on recycled image!");
	}

	/**
	 * These static natives take only format codes or sources and need no image instance, so they
	 * are usable before any image exists.
	 */
	static native boolean nativeFormatEnabled(int format);
	static native boolean nativeSupportsWriting(int format);
	static native boolean nativeSupportsReading(int format);
	static native int nativeGetImageFormat(String filename);
	static native int nativeGetImageFormatFromInput(DataInput input);
	/** @return The type of this image*/
	public static ImageFormat getImageFormat(String filename) {
		// Unrecognised native codes become ImageFormat.UNKNOWN instead of an exception.
		return ImageFormat.fromCode(nativeGetImageFormat(filename));
	}
	/** @return The type of this image*/
	public static ImageFormat getImageFormat(DataInput input) {
		return ImageFormat.fromCode(nativeGetImageFormatFromInput(input));
	}

	static native long nativeLoadImage(String filename, int flags);
	/** Loads an image from a file with optional flags 
	 * @param filename The image's file location 
	 * @param flags Format specific flags  
	 * @return The corresponding FreeImage or null if the
	 * image wasn't found or couldn't be read*/
	public static FreeImage load(String filename, int flags) {
		return fromHandle(nativeLoadImage(filename, flags));
	}

	static native long nativeLoadImageFromAssets(AssetManager assets, String filename, int flags);
	/** Loads an image from Android assets folder with optional flags  
	 * @param filename The image's file path in /assets/ 
	 * @param flags Format specific flags  
	 * @return The corresponding FreeImage or null if the
	 * image wasn't found or couldn't be read*/
	public static FreeImage load(Context context, String filename, int flags) {
		// Asset paths are relative to the assets folder; a missing asset gives null, not an
		// exception.
		return fromHandle(nativeLoadImageFromAssets(
				context.getResources().getAssets(), filename, flags));
	}

	static native long nativeLoadImageFromInput(DataInput input, int flags);
	/** Loads an image from an input data source with optional flags  
	 * @param input The input source of the image's data
	 * @param flags Format specific flags  
	 * @return The corresponding FreeImage or null if the
	 * image wasn't found or couldn't be read */
	public static FreeImage load(DataInput input, int flags) {
		// The native loader calls back into input through read, seek and tell, so input must stay
		// usable for the whole call.
		return fromHandle(nativeLoadImageFromInput(input, flags));
	}

	static native long nativeCreate(int width, int height, int bpp, int redMask, int greenMask, int blueMask);
	/** Allocates and creates an empty image with default format and bit masks  
	 * @param width The image's width 
	 * @param height The image's height  
	 * @param bpp The image's bits per pixel
	 * @return The corresponding FreeImage or null if the
	 * image couldn't be created */
	public static FreeImage create(int width, int height, int bpp) {
		// Only 16 bpp gets non-zero masks, and they are the 565 layout; for any other depth zero
		// masks are passed.
		if (bpp == 16)
			return fromHandle(nativeCreate(width, height, bpp,
					FI16_565_RED_MASK, FI16_565_GREEN_MASK, FI16_565_BLUE_MASK));
		else
			return fromHandle(nativeCreate(width, height, bpp, 0, 0, 0));
	}

	/** Allocates and creates an empty image with the given format and bit masks  
	 * @param width The image's width 
	 * @param height The image's height  
	 * @param bpp The image's bits per pixel
	 * @param redMask The image's red bit mask 
	 * @param greenMask The image's green bit mask 
	 * @param blueMask The image's blue bit mask 
	 * @return The corresponding FreeImage or null if the
	 * image couldn't be created */
	public static FreeImage create(int width, int height, int bpp, int redMask, int greenMask, int blueMask) {
		// The masks are passed through unchecked; for 16 bpp they decide whether pixels are read
		// as 555 or 565.
		return fromHandle(nativeCreate(width, height, bpp, redMask, greenMask, blueMask));
	}

	// FIM Attributes
	static native int nativeGetColorsUsed(long nativeHandle);
	/** @return The number of colors used in a palletized image */
	public int getColorsUsed() {
		ensureNotRecycled();
		return nativeGetColorsUsed(nativeHandle);
	}

	static native int nativeGetBPP(long handle);
	/** @return The number of bits per pixel*/
	public int getBpp() {
		ensureNotRecycled();
		return nativeGetBPP(nativeHandle);
	}

	static native int nativeGetLine(long handle);
	/** @return The width of a pixel row in bytes */
	public int getLine() {
		ensureNotRecycled();
		return nativeGetLine(nativeHandle);
	}

	static native int nativeGetPitch(long handle);
	/** @return The image's width plus padding in bytes */
	public int getPitch() {
		ensureNotRecycled();
		return nativeGetPitch(nativeHandle);
	}

	static native int nativeGetDIBSize(long handle);
	/** @return The size of the whole image's buffer */
	public int getBitmapSize() {
		ensureNotRecycled();
		return nativeGetDIBSize(nativeHandle);
	}

	static native int nativeGetDotsPerMeterX(long handle);
	/** @return The number of horizontal pixels per meter */
	public int getDotsPerMeterX() {
		ensureNotRecycled();
		return nativeGetDotsPerMeterX(nativeHandle);
	}

	static native int nativeGetDotsPerMeterY(long handle);
	/** @return The number of vertical pixels per meter */
	public int getDotsPerMeterY() {
		ensureNotRecycled();
		return nativeGetDotsPerMeterY(nativeHandle);
	}

	/** Draws this image onto the given canvas at the specified coordinates
	 * using an optional Paint */
	static native void nativeDraw(long handle, Canvas canvas, int x, int y, Paint paint);                                  
	/**
	 * The paint argument may be null, going by the doc of nativeDraw above.
	 */
	public void draw(Canvas canvas, int x, int y, Paint paint) {
		ensureNotRecycled();
		nativeDraw(nativeHandle, canvas, x, y, paint);
	}

	static native boolean nativeToBitmap(long handle, Bitmap bitmap);
	/** Converts this image to an Android bitmap object
	 * @return The Android bitmap or null if the conversion failed */
	public Bitmap toBitmap() {
		ensureNotRecycled();
		// The target is always ARGB_8888 at this image's size, whatever its bpp; the native side
		// must convert into it.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		if (!nativeToBitmap(nativeHandle, bitmap)) {
			// The unused Android bitmap is recycled at once so a failed conversion does not hold
			// its pixel memory until GC.
			bitmap.recycle();
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * Creates a ByteBuffer from the image
	 * @return the ByteBuffer or null if the conversion failed
	 */
	static native ByteBuffer nativeToByteBuffer(long handle);
	public ByteBuffer toByteBuffer() {
		ensureNotRecycled();
		return nativeToByteBuffer(nativeHandle);
	}

	static native long nativeGetBasePtr(long handle);
	/**
	 * @return A long[] of length 4: the native base pointer, the width,
	 *  the height and the Gdx2d pixel format */
	public long[] getGDXPtr() {
		ensureNotRecycled();
		// Values are read in order: base pointer, width, height, gdx format code from bpp.
		return new long[] {
				nativeGetBasePtr(nativeHandle),
				getWidth(),
				getHeight(),
				bppToGdxFormat(getBpp())
		};
	}

	static native Gdx2dImageData nativeGetGdx2dImageData(long handle);
	/** @return The image as a {@link Gdx2dImageData} instance */
	public Gdx2dImageData getGdx2dImageData() {
		ensureNotRecycled();
		return nativeGetGdx2dImageData(nativeHandle);
	}

	// 8 bits = Alpha
	// 16 bits = RGB565
	// 32 bits = RGBA8888
	// 24 bits = RGB888
	private long bppToGdxFormat(int bpp) {
		// Maps bpp to the gdx pixel format code; 32 gives 4, 16 gives 5, 24 gives 3, 8 gives 1.
		switch (bpp) {
		case 32:
			return 4; // RGBA8888
		case 16:
			return 5; // RGB565
		case 24:
			return 3; // RGB888
		case 8:
			return 1; // Alpha: one byte per pixel
		default:
			// Any other bpp, such as 1 or 4, is also reported as 3 (RGB888), which does not match
			// its real pixel layout.
			return 3;
		}
	}
	/** @param dpm The number of horizontal pixels per meter */
	static native void nativeSetDotsPerMeterX(long handle, int dpm);
	public void setDotsPerMeterX(int dpm) {
		ensureNotRecycled();
		nativeSetDotsPerMeterX(nativeHandle, dpm);
	}

	/** @param dpm The number of vertical pixels per meter */
	static native void nativeSetDotsPerMeterY(long handle, int dpm);
	public void setDotsPerMeterY(int dpm) {
		ensureNotRecycled();
		nativeSetDotsPerMeterY(nativeHandle, dpm);
	}

	/** @return The color type of this image. */
	static native int nativeGetColorType(long handle);
	public ColorType getColorType() {
		ensureNotRecycled();
		// Unknown native codes map to ColorType.RGB, so an unexpected type looks like plain RGB.
		return ColorType.fromCode(nativeGetColorType(nativeHandle));
	}

	/** @return Whether the image has valid pixels */
	static native boolean nativeHasPixels(long handle);
	public boolean hasPixels() {
		ensureNotRecycled();
		return nativeHasPixels(nativeHandle);
	}

	static native long nativeToneMapping(long handle, int tmo, double firstParam, double secondParam);
	/** Converts an HDR image to a LDR representation using a specific tone mapping algorithm
	 * @param algorithm The tone mapping algorithm to be applied
	 * @param firstParam Algorithm dependent parameter 
	 * @param secondParam Algorithm dependent parameter 
	 * @return A FreeImage type FIT_BITMAP or null if the conversion failed */
	public FreeImage toneMapping(ToneMapper algorithm, double firstParam, double secondParam) {
		ensureNotRecycled();
		// The result is a new image; this one is left unchanged and still has to be recycled
		// separately.
		return fromHandle(nativeToneMapping(nativeHandle, algorithm.code, firstParam, secondParam));
	}

	static native long nativeTmoDrago03(long handle, double gamma, double exposure);
	/** Applies the Drago 2003 tone mapping operator.
	 * @param gamma Gamma correction
	 * @param exposure Exposure scale
	 * @return A FreeImage type FIT_BITMAP or null if the conversion failed */
	public FreeImage tmoDrago03(double gamma, double exposure) {
		ensureNotRecycled();
		return fromHandle(nativeTmoDrago03(nativeHandle, gamma, exposure));
	}

	static native long nativeTmoReinhard05(long handle, double intensity, double contrast);
	/** Applies the Reinhard 2005 tone mapping operator.
	 * @param intensity Overall image intensity 
	 * @param contrast Contrast 
	 * @return A FreeImage type FIT_BITMAP or null if the conversion failed */
	public FreeImage tmoReinhard05(double intensity, double contrast) {
		ensureNotRecycled();
		return fromHandle(nativeTmoReinhard05(nativeHandle, intensity, contrast));
	}

	static native long nativeTmoReinhard05Ex(long handle, double intensity, double contrast, double adaptation, double colorCorrection);
	/** Applies the Reinhard 2005 tone mapping operator with extended parameters.
	 * @param intensity Overall image intensity 
	 * @param contrast Contrast
	 * @param adaptation Adaptation
	 * @param colorCorrection Color correction
	 * @return A FreeImage type FIT_BITMAP or null if the conversion failed */
	public FreeImage tmoReinhard05Ex(double intensity, double contrast, double adaptation, double colorCorrection) {
		ensureNotRecycled();
		return fromHandle(nativeTmoReinhard05Ex(nativeHandle, 
				intensity, contrast, adaptation, colorCorrection));
	}

	static native long nativeTmoFattal02(long handle, double colorSaturation, double attenuation);
	/** Applies the Fattal 2002 tone mapping operator.
	 * @param colorSaturation Color saturation 
	 * @param attenuation Attenuation factor
	 * @return A FreeImage type FIT_BITMAP or null if the conversion failed */
	public FreeImage tmoFattal02(double colorSaturation, double attenuation) {
		ensureNotRecycled();
		return fromHandle(nativeTmoFattal02(nativeHandle, colorSaturation, attenuation));
	}

	static native long nativeRotate(long handle, double angle);
	/** Creates a new rotated version of this image.
	 * @return A FreeImage transformed version */
	public FreeImage rotate(double angle) {
		ensureNotRecycled();
		// Returns a new image; the caller owns it and must recycle it as well as this one.
		return fromHandle(nativeRotate(nativeHandle, angle));
	}

	static native long nativeRotateEx(long handle, double angle, double xShift, double yShift,
			double xOrigin, double yOrigin, boolean useMask);
	/** Creates a new rotated version of this image with various special and optional properties.
	 * @return A FreeImage transformed version */
	public FreeImage rotateEx(double angle, double xShift, double yShift, 
			double xOrigin, double yOrigin, boolean useMask) {
		ensureNotRecycled();
		return fromHandle(nativeRotateEx(nativeHandle, 
				angle, xShift, yShift, xOrigin, yOrigin, useMask));
	}

	static native boolean nativeFlipHorizontal(long handle);
	/** Flips this image horizontally 
	 * @return True if the operation completed */
	public boolean flipHorizontal() {
		ensureNotRecycled();
		return nativeFlipHorizontal(nativeHandle);
	}

	static native boolean nativeFlipVertical(long handle);
	/** Flips this image vertically 
	 * @return True if the operation completed */
	public boolean flipVertical() {
		ensureNotRecycled();
		return nativeFlipVertical(nativeHandle);
	}

	static native boolean nativeAdjustCurve(long handle, byte[] lut, int channel);
	/** Applies a lookup table to the given channel of this image
	 * @return True if the operation completed */
	public boolean adjustCurve(byte[] lut, ColorChannel channel) {
		ensureNotRecycled();
		// The channel is sent as its native index; for example RED gives 1.
		return nativeAdjustCurve(nativeHandle, lut, channel.index);
	}

	static native boolean nativeAdjustGamma(long handle, double gamma);
	/** Performs gamma correction on this image
	 * @param gamma The gamma value to use
	 * @return True if the operation completed */
	public boolean adjustGamma(double gamma) {
		ensureNotRecycled();
		return nativeAdjustGamma(nativeHandle, gamma);
	}

	static native boolean nativeAdjustBrightness(long handle, double percentage);
	/** Adjusts an image's brightness by a certain amount
	 * @param percentage -100 = full black 0 = no change 100 = full white
	 * @return True if the operation completed */
	public boolean adjustBrightness(double percentage) {
		ensureNotRecycled();
		return nativeAdjustBrightness(nativeHandle, percentage);
	}

	static native boolean nativeAdjustContrast(long handle, double percentage);
	/** Adjusts an image's contrast by a certain amount
	 * @param percentage -100 = decreased contrast 0 = no change 100 = increased contrast
	 * @return True if the operation completed */
	public boolean adjustContrast(double percentage) {
		ensureNotRecycled();
		return nativeAdjustContrast(nativeHandle, percentage);
	}

	static native boolean nativeSave(long handle, String filename, int fif, int flags);
	/** Saves this image to a file using a format and optionl flags
	 * @param filename The filename to save
	 * @param fif The format to save the image to
	 * @param flags Format specific flags
	 * @return True if the operation succeeded */ 
	public boolean saveToFile(String filename, ImageFormat fif, int flags) {
		ensureNotRecycled();
		// fif is dereferenced for its code, so a null format throws NullPointerException before
		// reaching native code.
		return nativeSave(nativeHandle, filename, fif.code, flags);
	}

	static native boolean nativeInvert(long handle);
	/** Inverts all of this image's colors
	 * @return True if invertion succeeded */
	public boolean invert() {
		ensureNotRecycled();
		return nativeInvert(nativeHandle);
	}

	static native boolean nativeAdjustColors(long handle, double brightness, double contrast,
			double gamma, boolean invert);
	/** Adjusts an image's brightness, contrast and gamma in one step
	 * @param brightness -100 = full black 0 = no change 100 = full white
	 * @param contrast -100 = decreased contrast 0 = no change 100 = increased contrast
	 * @param gamma The gamma value to use
	 * @param invert Whether to invert the image colors
	 * @return True if the operation completed */
	public boolean adjustColors(double brightness, double contrast, double gamma, boolean invert) {
		ensureNotRecycled();
		return nativeAdjustColors(nativeHandle, brightness, contrast, gamma, invert);
	}

	static native long nativeCopy(long handle, int x, int y, int right, int bottom);
	/** Copies a portion of this image into a new image.
	 * @return The new image or null if the image couldn't be copied */
	public FreeImage copy(int x, int y, int right, int bottom) {
		ensureNotRecycled();
		// right and bottom are edge coordinates, not a width and height; for example 10,10,110,60
		// asks for a 100 by 50 region.
		return fromHandle(nativeCopy(nativeHandle, x, y, right, bottom));
	}

	static native boolean nativePaste(long handle, long bitmapSrcPtr, int xPos, 
			int yPos, int alpha);
	/** Pastes another image onto this one
	 * @param src The image to paste
	 * @param xPos The X position to paste to
	 * @param yPos The Y position to paste to
	 * @param alpha The alpha value used for blending
	 * @return True if the operation completed */
	public boolean paste(FreeImage src, int xPos, int yPos, int alpha) {
		ensureNotRecycled();
		src.ensureNotRecycled();
		return nativePaste(nativeHandle, src.nativeHandle, xPos, yPos, alpha);
	}

	static native int nativeGetWidth(long handle);
	/** @return The width in pixels */
	public int getWidth() {
		ensureNotRecycled();
		return nativeGetWidth(nativeHandle);
	}

	static native int nativeGetHeight(long handle);
	/** @return The height in pixels */
	public int getHeight() {
		ensureNotRecycled();
		return nativeGetHeight(nativeHandle);
	}

	/** @param maxWidth The maximum allowed width of the resized image
	 * @param maxHeight The maximum allowed height of the resized image
	 * @param filter the resize filter
	 * @return A resized copy of this image */
	public FreeImage resize(int maxWidth, int maxHeight, 
			ResizeFilter filter, boolean scaleWithAspectRatio) {
		// Every path below assigns both targets before the native call.
		int targetWidth, targetHeight;
		ensureNotRecycled();

		if (scaleWithAspectRatio) {
			int imageWidth = getWidth(), imageHeight = getHeight();

			if (imageWidth > maxWidth) {
				targetWidth = maxWidth;
				// Integer math; multiplying before dividing keeps precision, so 1000x500 capped to
				// width 400 gives height 200.
				targetHeight = targetWidth * imageHeight / imageWidth;
			} else {
				// Images already narrower than maxWidth are never upscaled on this path.
				targetWidth = imageWidth;
				targetHeight = imageHeight;
			}

			// The second pass caps height and rescales width from the original size; for example
			// 400x800 with max 500x500 gives 250x500.
			if (targetHeight > maxHeight) {
				targetHeight = maxHeight;
				targetWidth = targetHeight * imageWidth / imageHeight;
			}
		} else {
			// Without aspect preservation the image is stretched to exactly maxWidth by maxHeight.
			targetWidth = maxWidth;
			targetHeight = maxHeight;
		}

		return fromHandle(nativeResize(nativeHandle, targetWidth, targetHeight, filter.code));
	}

	static native long nativeResize(long handle, int newWidth, int newHeight, int filter);

	static native void nativeRecycle(long nativeHandle);
	/** Free allocated resources. */
	public void recycle() { 
		// A second recycle throws RecycledImageException instead of freeing the handle twice.
		ensureNotRecycled();
		nativeRecycle(nativeHandle); 
		// The flag is set only after the native free returns, so if nativeRecycle throws, the
		// image is not marked recycled.
		mRecycled = true;
	}

	/**
	 * Frees a raw pointer; Gdx2dImageData uses this to release its buffer memory.
	 */
	static native void nativeFreePtr(long ptr);

	/**
	 * A callback interface used when loading images from a
	 * Java input source.
	 */
	@Jni
	@KeepMembers
	@KeepName
	public interface DataInput {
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

	/**
	 * A container with information about the FreeImage and its data, used for
	 * the method {@link FreeImage#getGdx2dImageData()}. It also holds a buffer containing
	 * the image data.
	 */
	@Jni
	@KeepMembers
	@KeepName
	public static class Gdx2dImageData {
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
		public Gdx2dImageData(ByteBuffer buffer, long basePtr, long width, long height, long format) {
			// Slot 0 holds the pointer that recycle frees; the other slots are stored as given.
			nativeData[0] = basePtr;
			nativeData[1] = width;
			nativeData[2] = height;
			nativeData[3] = format;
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
}
