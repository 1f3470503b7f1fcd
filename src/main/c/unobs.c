/*
 * libunobs: the native side of com.evrotia.app.utils.UninstallObserver.init.
 *
 * init starts a watcher process that waits until the sdKey directory is gone (the system deletes it
 * with the app) and then opens the report address with the device's "am" command.
 */
#include <jni.h>
#include <fcntl.h>
#include <pthread.h>
#include <signal.h>
#include <sys/types.h>
#include <sys/wait.h>
#include <unistd.h>

/* The real report address is not known; this one is on the device itself. */
#define REPORT_URL "http://localhost/uninstall"
#define POLL_SECONDS 1

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pid_t watcher = 0;

/* Runs in the forked child; never returns. */
static void watch(const char *dir, const char *serial) {
    int null_fd = open("/dev/null", O_RDWR);

    /* Lets go of the app's terminal and pipes, so the watcher outlives the app. */
    setsid();
    dup2(null_fd, STDIN_FILENO);
    dup2(null_fd, STDOUT_FILENO);
    dup2(null_fd, STDERR_FILENO);

    while (access(dir, F_OK) == 0) {
        sleep(POLL_SECONDS);
    }

    if (serial != NULL) {
        execlp("am", "am", "start", "--user", serial, "-a", "android.intent.action.VIEW",
               "-d", REPORT_URL, (char *) NULL);
    } else {
        execlp("am", "am", "start", "-a", "android.intent.action.VIEW", "-d", REPORT_URL,
               (char *) NULL);
    }
    _exit(127);
}

/*
 * Returns the watcher's pid. A watcher started earlier that still runs is kept, and its pid
 * returned, unless force is set: then it is stopped and a new one started. -1 when none can be
 * started.
 */
JNIEXPORT jint JNICALL Java_com_evrotia_app_utils_UninstallObserver_init(JNIEnv *env, jclass clazz,
        jboolean force, jstring serialString, jstring sdKey) {
    const char *dir;
    const char *serial = NULL;
    pid_t pid;

    pthread_mutex_lock(&lock);
    if (watcher > 0 && waitpid(watcher, NULL, WNOHANG) == 0) {
        if (!force) {
            pthread_mutex_unlock(&lock);
            return watcher;
        }
        kill(watcher, SIGKILL);
        waitpid(watcher, NULL, 0);
    }
    watcher = 0;

    dir = (*env)->GetStringUTFChars(env, sdKey, NULL);
    if (serialString != NULL) {
        serial = (*env)->GetStringUTFChars(env, serialString, NULL);
    }

    pid = fork();
    if (pid == 0) {
        watch(dir, serial);
    }

    (*env)->ReleaseStringUTFChars(env, sdKey, dir);
    if (serial != NULL) {
        (*env)->ReleaseStringUTFChars(env, serialString, serial);
    }
    if (pid > 0) {
        watcher = pid;
    }
    pthread_mutex_unlock(&lock);
    return pid > 0 ? pid : -1;
}
