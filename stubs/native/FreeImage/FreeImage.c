/* Stands in for the app's bundled libFreeImage.so JNI binding: hands org.dravevex.FreeImage's natives
 * on to the system FreeImage library (Debian libfreeimage-dev); Android bitmaps are filled through
 * their Java API (setPixels) instead of jnigraphics. */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <FreeImage.h>

#define FN(ret, name) JNIEXPORT ret JNICALL Java_org_dravevex_FreeImage_##name
#define DIB(h) ((FIBITMAP *)(intptr_t)(h))
#define H(p) ((jlong)(intptr_t)(p))

/* org.dravevex.ImageFormat codes 0..8 in order; -1 is unknown */
static const FREE_IMAGE_FORMAT formats[] = {FIF_BMP, FIF_JPEG, FIF_JNG, FIF_MNG, FIF_PNG, FIF_WBMP, FIF_GIF, FIF_J2K, FIF_JP2};
#define NFORMATS (int)(sizeof(formats) / sizeof(formats[0]))

static FREE_IMAGE_FORMAT toFif(jint code) { return code >= 0 && code < NFORMATS ? formats[code] : FIF_UNKNOWN; }

static jint toCode(FREE_IMAGE_FORMAT fif) {
	for (int i = 0; i < NFORMATS; i++)
		if (formats[i] == fif) return i;
	return -1;
}

/* FreeImageIO over a FreeImage.DataInput; after a Java exception no more calls are made */
typedef struct { JNIEnv *env; jobject in; jmethodID read, seek, tell; jbyteArray buf; int failed; } Input;

static int failed(Input *in) {
	if ((*in->env)->ExceptionCheck(in->env)) in->failed = 1;
	return in->failed;
}

static unsigned DLL_CALLCONV inRead(void *buffer, unsigned size, unsigned count, fi_handle h) {
	Input *in = h;
	unsigned total = size * count, got = 0;
	while (got < total && !in->failed) {
		jint n = total - got < 65536 ? (jint)(total - got) : 65536;
		jint r = (*in->env)->CallIntMethod(in->env, in->in, in->read, in->buf, n);
		if (failed(in) || r <= 0) break;
		(*in->env)->GetByteArrayRegion(in->env, in->buf, 0, r, (jbyte *)buffer + got);
		got += r;
	}
	return size ? got / size : 0;
}

static int DLL_CALLCONV inSeek(fi_handle h, long offset, int origin) {
	Input *in = h;
	if (in->failed) return -1;
	jint r = (*in->env)->CallIntMethod(in->env, in->in, in->seek, (jlong)offset, origin);
	return failed(in) || r < 0 ? -1 : 0;
}

static long DLL_CALLCONV inTell(fi_handle h) {
	Input *in = h;
	if (in->failed) return -1;
	jlong r = (*in->env)->CallLongMethod(in->env, in->in, in->tell);
	return failed(in) ? -1 : (long)r;
}

static FreeImageIO io = {inRead, NULL, inSeek, inTell};

static int openInput(JNIEnv *env, jobject input, Input *in) {
	jclass c = (*env)->GetObjectClass(env, input);
	*in = (Input){env, input, (*env)->GetMethodID(env, c, "read", "([BI)I"),
		(*env)->GetMethodID(env, c, "seek", "(JI)I"), (*env)->GetMethodID(env, c, "tell", "()J"), NULL, 0};
	if (!in->read || !in->seek || !in->tell) return 0;
	in->buf = (*env)->NewByteArray(env, 65536);
	return in->buf != NULL;
}

FN(jboolean, nativeFormatEnabled)(JNIEnv *env, jclass c, jint f) { return FreeImage_IsPluginEnabled(toFif(f)) == 1; }
FN(jboolean, nativeSupportsWriting)(JNIEnv *env, jclass c, jint f) { return FreeImage_FIFSupportsWriting(toFif(f)) != 0; }
FN(jboolean, nativeSupportsReading)(JNIEnv *env, jclass c, jint f) { return FreeImage_FIFSupportsReading(toFif(f)) != 0; }

static FREE_IMAGE_FORMAT fileType(JNIEnv *env, jstring filename, const char **name) {
	*name = (*env)->GetStringUTFChars(env, filename, NULL);
	if (!*name) return FIF_UNKNOWN;
	FREE_IMAGE_FORMAT fif = FreeImage_GetFileType(*name, 0);
	return fif != FIF_UNKNOWN ? fif : FreeImage_GetFIFFromFilename(*name);
}

FN(jint, nativeGetImageFormat)(JNIEnv *env, jclass c, jstring filename) {
	const char *name = (*env)->GetStringUTFChars(env, filename, NULL);
	if (!name) return -1;
	FREE_IMAGE_FORMAT fif = FreeImage_GetFileType(name, 0);
	(*env)->ReleaseStringUTFChars(env, filename, name);
	return toCode(fif);
}

FN(jint, nativeGetImageFormatFromInput)(JNIEnv *env, jclass c, jobject input) {
	Input in;
	if (!openInput(env, input, &in)) return -1;
	FREE_IMAGE_FORMAT fif = FreeImage_GetFileTypeFromHandle(&io, &in, 0);
	return in.failed ? -1 : toCode(fif);
}

FN(jlong, nativeLoadImage)(JNIEnv *env, jclass c, jstring filename, jint flags) {
	const char *name;
	FREE_IMAGE_FORMAT fif = fileType(env, filename, &name);
	FIBITMAP *dib = fif != FIF_UNKNOWN && FreeImage_FIFSupportsReading(fif) ? FreeImage_Load(fif, name, flags) : NULL;
	if (name) (*env)->ReleaseStringUTFChars(env, filename, name);
	return H(dib);
}

FN(jlong, nativeLoadImageFromAssets)(JNIEnv *env, jclass c, jobject assets, jstring filename, jint flags) {
	jobject is = (*env)->CallObjectMethod(env, assets, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, assets),
		"open", "(Ljava/lang/String;)Ljava/io/InputStream;"), filename);
	if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); return 0; } /* missing asset: null */
	jclass isc = (*env)->GetObjectClass(env, is);
	jbyteArray data = (*env)->CallObjectMethod(env, is, (*env)->GetMethodID(env, isc, "readAllBytes", "()[B"));
	if ((*env)->ExceptionCheck(env)) return 0;
	(*env)->CallVoidMethod(env, is, (*env)->GetMethodID(env, isc, "close", "()V"));
	if ((*env)->ExceptionCheck(env)) return 0;
	jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
	FIMEMORY *mem = FreeImage_OpenMemory((BYTE *)bytes, (DWORD)(*env)->GetArrayLength(env, data));
	FREE_IMAGE_FORMAT fif = FreeImage_GetFileTypeFromMemory(mem, 0);
	FIBITMAP *dib = fif != FIF_UNKNOWN && FreeImage_FIFSupportsReading(fif) ? FreeImage_LoadFromMemory(fif, mem, flags) : NULL;
	FreeImage_CloseMemory(mem);
	(*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
	return H(dib);
}

FN(jlong, nativeLoadImageFromInput)(JNIEnv *env, jclass c, jobject input, jint flags) {
	Input in;
	if (!openInput(env, input, &in)) return 0;
	FREE_IMAGE_FORMAT fif = FreeImage_GetFileTypeFromHandle(&io, &in, 0);
	FIBITMAP *dib = fif != FIF_UNKNOWN && !in.failed && FreeImage_FIFSupportsReading(fif)
		? FreeImage_LoadFromHandle(fif, &io, &in, flags) : NULL;
	if (dib && in.failed) { FreeImage_Unload(dib); dib = NULL; } /* the Java exception goes on to the caller */
	return H(dib);
}

FN(jlong, nativeCreate)(JNIEnv *env, jclass c, jint w, jint h, jint bpp, jint r, jint g, jint b) {
	return H(FreeImage_Allocate(w, h, bpp, r, g, b));
}

FN(jint, nativeGetColorsUsed)(JNIEnv *env, jclass c, jlong h) { return FreeImage_GetColorsUsed(DIB(h)); }
FN(jint, nativeGetBPP)(JNIEnv *env, jclass c, jlong h) { return FreeImage_GetBPP(DIB(h)); }
FN(jint, nativeGetLine)(JNIEnv *env, jclass c, jlong h) { return FreeImage_GetLine(DIB(h)); }
FN(jint, nativeGetPitch)(JNIEnv *env, jclass c, jlong h) { return FreeImage_GetPitch(DIB(h)); }
FN(jint, nativeGetDIBSize)(JNIEnv *env, jclass c, jlong h) { return FreeImage_GetDIBSize(DIB(h)); }
FN(jint, nativeGetDotsPerMeterX)(JNIEnv *env, jclass c, jlong h) { return FreeImage_GetDotsPerMeterX(DIB(h)); }
FN(jint, nativeGetDotsPerMeterY)(JNIEnv *env, jclass c, jlong h) { return FreeImage_GetDotsPerMeterY(DIB(h)); }
FN(void, nativeSetDotsPerMeterX)(JNIEnv *env, jclass c, jlong h, jint d) { FreeImage_SetDotsPerMeterX(DIB(h), d); }
FN(void, nativeSetDotsPerMeterY)(JNIEnv *env, jclass c, jlong h, jint d) { FreeImage_SetDotsPerMeterY(DIB(h), d); }
FN(jint, nativeGetColorType)(JNIEnv *env, jclass c, jlong h) { return FreeImage_GetColorType(DIB(h)); }
FN(jboolean, nativeHasPixels)(JNIEnv *env, jclass c, jlong h) { return FreeImage_HasPixels(DIB(h)) != 0; }
FN(jint, nativeGetWidth)(JNIEnv *env, jclass c, jlong h) { return FreeImage_GetWidth(DIB(h)); }
FN(jint, nativeGetHeight)(JNIEnv *env, jclass c, jlong h) { return FreeImage_GetHeight(DIB(h)); }
FN(jlong, nativeGetBasePtr)(JNIEnv *env, jclass c, jlong h) { return H(FreeImage_GetBits(DIB(h))); }
FN(void, nativeRecycle)(JNIEnv *env, jclass c, jlong h) { FreeImage_Unload(DIB(h)); }
FN(void, nativeFreePtr)(JNIEnv *env, jclass c, jlong p) { free((void *)(intptr_t)p); }

/* Fills an ARGB_8888 android.graphics.Bitmap of the image's size, top row first */
static jboolean fillBitmap(JNIEnv *env, FIBITMAP *dib, jobject bitmap) {
	jclass bc = (*env)->GetObjectClass(env, bitmap);
	int w = FreeImage_GetWidth(dib), h = FreeImage_GetHeight(dib);
	if (!FreeImage_HasPixels(dib) || w != (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, bc, "getWidth", "()I"))
			|| h != (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, bc, "getHeight", "()I")))
		return JNI_FALSE;
	FIBITMAP *rgba = FreeImage_ConvertTo32Bits(dib);
	jintArray pixels = rgba ? (*env)->NewIntArray(env, w * h) : NULL;
	if (!pixels) { FreeImage_Unload(rgba); return JNI_FALSE; }
	jint *px = (*env)->GetIntArrayElements(env, pixels, NULL);
	for (int y = 0; y < h; y++) {
		BYTE *p = FreeImage_GetScanLine(rgba, h - 1 - y);
		for (int x = 0; x < w; x++, p += 4)
			px[y * w + x] = (jint)((uint32_t)p[FI_RGBA_ALPHA] << 24 | p[FI_RGBA_RED] << 16 | p[FI_RGBA_GREEN] << 8 | p[FI_RGBA_BLUE]);
	}
	(*env)->ReleaseIntArrayElements(env, pixels, px, 0);
	FreeImage_Unload(rgba);
	(*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, bc, "setPixels", "([IIIIIII)V"), pixels, 0, w, 0, 0, w, h);
	return !(*env)->ExceptionCheck(env);
}

FN(jboolean, nativeToBitmap)(JNIEnv *env, jclass c, jlong h, jobject bitmap) { return fillBitmap(env, DIB(h), bitmap); }

FN(void, nativeDraw)(JNIEnv *env, jclass c, jlong h, jobject canvas, jint x, jint y, jobject paint) {
	jclass bc = (*env)->FindClass(env, "android/graphics/Bitmap"), cc = (*env)->FindClass(env, "android/graphics/Bitmap$Config");
	jobject argb = (*env)->GetStaticObjectField(env, cc, (*env)->GetStaticFieldID(env, cc, "ARGB_8888", "Landroid/graphics/Bitmap$Config;"));
	jobject bitmap = (*env)->CallStaticObjectMethod(env, bc, (*env)->GetStaticMethodID(env, bc, "createBitmap",
		"(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;"), FreeImage_GetWidth(DIB(h)), FreeImage_GetHeight(DIB(h)), argb);
	if ((*env)->ExceptionCheck(env)) return;
	if (fillBitmap(env, DIB(h), bitmap))
		(*env)->CallVoidMethod(env, canvas, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, canvas), "drawBitmap",
			"(Landroid/graphics/Bitmap;FFLandroid/graphics/Paint;)V"), bitmap, (jfloat)x, (jfloat)y, paint);
	if (!(*env)->ExceptionCheck(env))
		(*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, bc, "recycle", "()V"));
}

FN(jobject, nativeToByteBuffer)(JNIEnv *env, jclass c, jlong h) {
	BYTE *bits = FreeImage_GetBits(DIB(h));
	return bits ? (*env)->NewDirectByteBuffer(env, bits, (jlong)FreeImage_GetPitch(DIB(h)) * FreeImage_GetHeight(DIB(h))) : NULL;
}

/* A top-down copy in gdx2d layout (RGBA8888 = 4, RGB565 = 5, RGB888 = 3, as FreeImage.bppToGdxFormat) that
 * Gdx2dImageData.recycle frees; nativeData = {pointer, width, height, format} like getGDXPtr */
FN(jobject, nativeGetGdx2dImageData)(JNIEnv *env, jclass c, jlong h) {
	unsigned bpp = FreeImage_GetBPP(DIB(h)), w = FreeImage_GetWidth(DIB(h)), ht = FreeImage_GetHeight(DIB(h));
	int bytes = bpp == 32 ? 4 : bpp == 16 ? 2 : 3, format = bpp == 32 ? 4 : bpp == 16 ? 5 : 3;
	FIBITMAP *src = bpp == 32 ? FreeImage_ConvertTo32Bits(DIB(h)) : bpp == 16 ? FreeImage_ConvertTo16Bits565(DIB(h)) : FreeImage_ConvertTo24Bits(DIB(h));
	BYTE *out = src ? malloc((size_t)w * ht * bytes) : NULL;
	if (!out) { FreeImage_Unload(src); return NULL; }
	for (unsigned y = 0; y < ht; y++) {
		BYTE *s = FreeImage_GetScanLine(src, ht - 1 - y), *d = out + (size_t)y * w * bytes;
		for (unsigned x = 0; x < w; x++, s += bytes, d += bytes) {
			if (bytes == 2) { d[0] = s[0]; d[1] = s[1]; continue; }
			d[0] = s[FI_RGBA_RED]; d[1] = s[FI_RGBA_GREEN]; d[2] = s[FI_RGBA_BLUE];
			if (bytes == 4) d[3] = s[FI_RGBA_ALPHA];
		}
	}
	FreeImage_Unload(src);
	jclass dc = (*env)->FindClass(env, "org/dravevex/FreeImage$Gdx2dImageData");
	jobject buffer = (*env)->NewDirectByteBuffer(env, out, (jlong)w * ht * bytes);
	jobject data = dc && buffer ? (*env)->NewObject(env, dc, (*env)->GetMethodID(env, dc, "<init>", "(Ljava/nio/ByteBuffer;JJJJ)V"),
		buffer, H(out), (jlong)w, (jlong)ht, (jlong)format) : NULL;
	if (!data) free(out);
	return data;
}

FN(jlong, nativeToneMapping)(JNIEnv *env, jclass c, jlong h, jint tmo, double a, double b) { return H(FreeImage_ToneMapping(DIB(h), tmo, a, b)); }
FN(jlong, nativeTmoDrago03)(JNIEnv *env, jclass c, jlong h, double g, double e) { return H(FreeImage_TmoDrago03(DIB(h), g, e)); }
FN(jlong, nativeTmoReinhard05)(JNIEnv *env, jclass c, jlong h, double i, double k) { return H(FreeImage_TmoReinhard05(DIB(h), i, k)); }
FN(jlong, nativeTmoReinhard05Ex)(JNIEnv *env, jclass c, jlong h, double i, double k, double a, double cc) {
	return H(FreeImage_TmoReinhard05Ex(DIB(h), i, k, a, cc));
}
FN(jlong, nativeTmoFattal02)(JNIEnv *env, jclass c, jlong h, double s, double a) { return H(FreeImage_TmoFattal02(DIB(h), s, a)); }
FN(jlong, nativeRotate)(JNIEnv *env, jclass c, jlong h, double angle) { return H(FreeImage_Rotate(DIB(h), angle, NULL)); }
FN(jlong, nativeRotateEx)(JNIEnv *env, jclass c, jlong h, double angle, double xs, double ys, double xo, double yo, jboolean mask) {
	return H(FreeImage_RotateEx(DIB(h), angle, xs, ys, xo, yo, mask));
}
FN(jboolean, nativeFlipHorizontal)(JNIEnv *env, jclass c, jlong h) { return FreeImage_FlipHorizontal(DIB(h)) != 0; }
FN(jboolean, nativeFlipVertical)(JNIEnv *env, jclass c, jlong h) { return FreeImage_FlipVertical(DIB(h)) != 0; }

FN(jboolean, nativeAdjustCurve)(JNIEnv *env, jclass c, jlong h, jbyteArray lut, jint channel) {
	if (!lut || (*env)->GetArrayLength(env, lut) < 256) return JNI_FALSE;
	jbyte *t = (*env)->GetByteArrayElements(env, lut, NULL);
	BOOL ok = FreeImage_AdjustCurve(DIB(h), (BYTE *)t, channel);
	(*env)->ReleaseByteArrayElements(env, lut, t, JNI_ABORT);
	return ok != 0;
}

FN(jboolean, nativeAdjustGamma)(JNIEnv *env, jclass c, jlong h, double g) { return FreeImage_AdjustGamma(DIB(h), g) != 0; }
FN(jboolean, nativeAdjustBrightness)(JNIEnv *env, jclass c, jlong h, double p) { return FreeImage_AdjustBrightness(DIB(h), p) != 0; }
FN(jboolean, nativeAdjustContrast)(JNIEnv *env, jclass c, jlong h, double p) { return FreeImage_AdjustContrast(DIB(h), p) != 0; }
FN(jboolean, nativeInvert)(JNIEnv *env, jclass c, jlong h) { return FreeImage_Invert(DIB(h)) != 0; }
FN(jboolean, nativeAdjustColors)(JNIEnv *env, jclass c, jlong h, double b, double k, double g, jboolean inv) {
	return FreeImage_AdjustColors(DIB(h), b, k, g, inv) != 0;
}

FN(jboolean, nativeSave)(JNIEnv *env, jclass c, jlong h, jstring filename, jint fif, jint flags) {
	const char *name = (*env)->GetStringUTFChars(env, filename, NULL);
	if (!name) return JNI_FALSE;
	BOOL ok = toFif(fif) != FIF_UNKNOWN && FreeImage_Save(toFif(fif), DIB(h), name, flags);
	(*env)->ReleaseStringUTFChars(env, filename, name);
	return ok != 0;
}

FN(jlong, nativeCopy)(JNIEnv *env, jclass c, jlong h, jint l, jint t, jint r, jint b) { return H(FreeImage_Copy(DIB(h), l, t, r, b)); }
FN(jboolean, nativePaste)(JNIEnv *env, jclass c, jlong h, jlong src, jint x, jint y, jint alpha) {
	return FreeImage_Paste(DIB(h), DIB(src), x, y, alpha) != 0;
}
FN(jlong, nativeResize)(JNIEnv *env, jclass c, jlong h, jint w, jint ht, jint filter) { return H(FreeImage_Rescale(DIB(h), w, ht, filter)); }
