/* Stands in for the app's libdiskio.so (GenericFileSystem's natives): opens, sizes and reads a block
 * device or an image file with plain POSIX calls, in 512-byte blocks (the sector a device addresses). */
#define _FILE_OFFSET_BITS 64
#include <jni.h>
#include <fcntl.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <unistd.h>

#define FN(ret, name) JNIEXPORT ret JNICALL Java_fennevio_apps_undelete_storage_generic_GenericFileSystem_##name
#define BLOCK 512

typedef struct { int fd; off_t size; } disk;
#define D(h) ((disk *)(intptr_t)(h))

/* static long nativeOpen(String dev): a handle, 0 when the device can't be opened */
FN(jlong, nativeOpen)(JNIEnv *env, jclass cls, jstring dev) {
	const char *path = (*env)->GetStringUTFChars(env, dev, NULL);
	int fd = open(path, O_RDONLY);
	(*env)->ReleaseStringUTFChars(env, dev, path);
	if (fd < 0) return 0;
	disk *d = malloc(sizeof(disk));
	d->fd = fd;
	d->size = lseek(fd, 0, SEEK_END);
	return (jlong)(intptr_t)d;
}

FN(jlong, nativeClose)(JNIEnv *env, jobject self, jlong h) {
	if (h) { close(D(h)->fd); free(D(h)); }
	return 0;
}

/* Reads the buffer's length from the block's start; zeros past the end. Bytes read, 0 past the end, -1 on error. */
FN(jlong, nativeReadBlock)(JNIEnv *env, jobject self, jlong h, jlong block, jbyteArray buffer) {
	jsize len = (*env)->GetArrayLength(env, buffer);
	jbyte *buf = (*env)->GetByteArrayElements(env, buffer, NULL);
	ssize_t done = 0, n = 0;
	while (done < len && (n = pread(D(h)->fd, buf + done, len - done, (off_t)block * BLOCK + done)) > 0) done += n;
	if (done < len) memset(buf + done, 0, (size_t)(len - done));
	(*env)->ReleaseByteArrayElements(env, buffer, buf, 0);
	return n < 0 ? -1 : done;
}

FN(jlong, nativeGetBlocksCount)(JNIEnv *env, jobject self, jlong h) {
	return (D(h)->size + BLOCK - 1) / BLOCK;
}

FN(jlong, nativeGetBlockSize)(JNIEnv *env, jobject self, jlong h) {
	return BLOCK;
}

FN(jboolean, nativeIsBlockDevice)(JNIEnv *env, jclass cls, jstring dev) {
	const char *path = (*env)->GetStringUTFChars(env, dev, NULL);
	struct stat st;
	int blk = stat(path, &st) == 0 && S_ISBLK(st.st_mode);
	(*env)->ReleaseStringUTFChars(env, dev, path);
	return blk ? JNI_TRUE : JNI_FALSE;
}
