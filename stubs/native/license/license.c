/* Stand-in for the licence verifier (liblicense.so, the licence server's counterpart): it always
 * answers that there is no licence and resolves no resources. */
#include <jni.h>

/* tiny.lib.misc.licensing.LicenseHelper.getKeyStatusNative(Context, String): 0 = no licence. */
JNIEXPORT jint JNICALL
Java_tiny_lib_misc_licensing_LicenseHelper_getKeyStatusNative(JNIEnv *env, jclass cls, jobject context, jstring keyName)
{
    return 0;
}

/* tiny.lib.misc.licensing.LicenseHelper.resolveResources(Context, String[], int[]): nothing resolved. */
JNIEXPORT jboolean JNICALL
Java_tiny_lib_misc_licensing_LicenseHelper_resolveResources(JNIEnv *env, jclass cls, jobject context, jobjectArray names, jintArray ids)
{
    return JNI_FALSE;
}
