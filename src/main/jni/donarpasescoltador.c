/* The watcher's folder arguments for one device: the exclude options it is given, then the device folder. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT jstring JNICALL
Java_com_obradex_androidrecyclebinpro_papelera_donarpasescoltador_donarpasescoltador(
		JNIEnv *env, jclass cls, jstring path, jstring folder, jint what) {
	const char *excludes = path ? (*env)->GetStringUTFChars(env, path, NULL) : "";
	const char *dir = (*env)->GetStringUTFChars(env, folder, NULL);
	char *line = malloc(strlen(excludes) + strlen(dir) + 1);
	strcpy(line, excludes);
	strcat(line, dir);
	if (path)
		(*env)->ReleaseStringUTFChars(env, path, excludes);
	(*env)->ReleaseStringUTFChars(env, folder, dir);
	jstring result = (*env)->NewStringUTF(env, line);
	free(line);
	return result;
}
