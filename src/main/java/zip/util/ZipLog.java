/*
 * Sends debug messages to the Android log under one fixed tag, only after setDebug(true) has been
 * called, since the flag starts off.
 */
package zip.util;

import android.util.Log;

public final class ZipLog {
    private final static String TAG = "ZipLog";
    private static boolean debug = false;

    /**
     * 是否輸出log
     */
    public static void setDebug(boolean debug) {
        ZipLog.debug = debug;
    }

    /**
     * 輸出log
     */
    public static void log(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
