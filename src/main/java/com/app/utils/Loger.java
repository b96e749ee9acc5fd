package com.app.utils;

import android.util.Log;

/**
 * Logcat debug output with a tag.
 */
public class Loger {

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
