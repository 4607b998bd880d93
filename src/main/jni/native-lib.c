/*
 * native-lib: the JNI methods of activity.MainActivity (MainActivity.java declares them `public native String`).
 * Every server address comes from one setting, the environment variable PUZZLECRAFT_SERVER, whose default
 * is the game-server stand-in on this machine's loopback (stubs/game_server.py). The key and hidden-text
 * getters hold no key and no text: they return empty strings.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static jstring server_url(JNIEnv *env, const char *path) {
    const char *base = getenv("PUZZLECRAFT_SERVER");
    char url[512];
    snprintf(url, sizeof url, "%s%s", base && *base ? base : "http://127.0.0.1:8765/", path);
    return (*env)->NewStringUTF(env, url);
}

#define URL(name, path) JNIEXPORT jstring JNICALL \
    Java_elsavia_brain_game_com_puzzlecraft_activity_MainActivity_##name(JNIEnv *env, jobject thiz) { \
        return server_url(env, path); }
#define EMPTY(name) JNIEXPORT jstring JNICALL \
    Java_elsavia_brain_game_com_puzzlecraft_activity_MainActivity_##name(JNIEnv *env, jobject thiz) { \
        return (*env)->NewStringUTF(env, ""); }

URL(getBaseUrl, "")
URL(getBaseUrlGET, "get/")
URL(getBaseUrlPOST, "post/")
URL(getPhpApiUrl, "php/")
URL(getPurchaseUrl, "php/")
URL(getTaskUrl, "task/")
URL(getUrlDB, "db/")
URL(getUrlRaw, "raw/")
URL(getP, "p/")
URL(urlgetTime, "get/getDateTime")
URL(urlVersion, "get/getVersion")
URL(urlgetQuestion, "get/getQuestion")
URL(urlgetClientByToken, "get/getClientByToken")
URL(urlpostBirth, "post/postBirth")
URL(urldeletBirthById, "get/deletBirthById")
URL(urlBirthsByToken, "get/getBirthsByToken")
URL(urlupdateRewardByToken, "post/updateRewardByToken")
URL(urlNewToken, "get/getNewToken")

EMPTY(getSCRT)
EMPTY(getBase64EncodedPublicIranApps)
EMPTY(getBase64EncodedPublicKeycharkhone)
EMPTY(getBase64EncodedPublicKeybazaar)
EMPTY(getBase64EncodedPublicKeymyket)
EMPTY(getTapZonId)
EMPTY(getTapZonIdForTicketPrize)
EMPTY(getTapZonIdForContinueTamrin)
EMPTY(getTapZonIdForGTicketPrize)
EMPTY(getTapZonIdForExtraTamrin)
EMPTY(getTapAppKey)
EMPTY(getMsg1) EMPTY(getMsg2) EMPTY(getMsg3) EMPTY(getMsg4) EMPTY(getMsg5) EMPTY(getMsg6) EMPTY(getMsg7)
EMPTY(getMsg8) EMPTY(getMsg9) EMPTY(getMsg10) EMPTY(getMsg11) EMPTY(getMsg12) EMPTY(getMsg13) EMPTY(getMsg14)
EMPTY(getMsg15) EMPTY(getMsg16) EMPTY(getMsg17) EMPTY(getMsg18) EMPTY(getMsg19) EMPTY(getMsg20) EMPTY(getMsg21)
EMPTY(getMsg22) EMPTY(getMsg23) EMPTY(getMsg24) EMPTY(getMsg25) EMPTY(getMsg26) EMPTY(getMsg27) EMPTY(getMsg28)
EMPTY(getMsg29) EMPTY(getMsg30) EMPTY(getMsg31) EMPTY(getMsg32) EMPTY(getMsg33) EMPTY(getMsg34) EMPTY(getMsg35)
