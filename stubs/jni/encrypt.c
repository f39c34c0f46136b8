/*
 * Stand-in for the app's native library "encrypt" (libencrypt.so), which can't be had here.
 * It answers the only two calls the code makes, JNIBridge.getSDKAppKey and JNIBridge.getWXAppId,
 * with no key (null); the share and WeChat stand-ins accept that. It holds no key and decodes
 * nothing; the library's other functions are left out, as nothing calls them.
 * The build (pom.xml) compiles it with the machine's gcc into target/native/libencrypt.so, and
 * the tests find it through java.library.path.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_belberel_b2b_lcz_jni_JNIBridge_getSDKAppKey(JNIEnv *env, jclass cls, jobject context)
{
    return NULL;
}

JNIEXPORT jstring JNICALL
Java_com_belberel_b2b_lcz_jni_JNIBridge_getWXAppId(JNIEnv *env, jclass cls, jobject context)
{
    return NULL;
}
