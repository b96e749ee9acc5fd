/*
 * Passes tagged messages to Android's Log at info, debug or error level, logging a null message as
 * the text "null".
 */
package com.velvaria.utils;

import android.util.Log;

/**
 * Logcat output with a tag.
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
