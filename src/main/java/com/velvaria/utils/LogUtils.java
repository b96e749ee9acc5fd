/*
 * Passes tagged messages to Android's Log: d, debug and log all write at debug level, info writes
 * at info level and error at error level, and a null message is logged as "null".
 */
package com.velvaria.utils;

import android.util.Log;

/**
 * Logcat output with a tag.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
