/*
 * Loads a native library named by libName the first time the class is used. sendReport starts a
 * background thread that runs UninstallObserverTask with the force flag and the user's serial
 * number. init is the native entry point declared for that library.
 */
package com.evrotia.app.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.UserManager;
import android.util.Log;

import com.evrotia.app.bgz.BaoApplication;

public class UninstallObserver {
    static String libName = "unobs";

    static {
        try {
            System.loadLibrary(libName);
        } catch (UnsatisfiedLinkError e) {
            // fall back to the library inside the app's data directory
            System.load("/data/data/" + BaoApplication.getInstance().getPackageName() + "/lib/lib" + libName + ".so");
        }
    }

    public static void sendReport(Context context, boolean force) {
        new Thread(new UninstallObserverTask(force, getSerialNumber(context))).start();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static String getSerialNumber(Context context) {
        // The serial number is read only on API 17 and up. On older versions, or when the lookup
        // throws, the task receives null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
                long userSerial = userManager.getSerialNumberForUser(android.os.Process.myUserHandle());
                return String.valueOf(userSerial);
            } catch (Exception e) {
                Log.e(libName, "", e);
            }
        }

        return null;
    }

    public static native int init(boolean force, String serialString, String sdKey);
}
