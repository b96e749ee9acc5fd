/*
 * Reads and writes small values in SharedPreferences files that each call picks by fileName,
 * through one lazily created shared instance. readCache hands stored objects to
 * SharedPreferencesSava.
 */
package com.velvaria.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in a named SharedPreferences file.
 */
public class CacheManager {

    private static CacheManager instance;

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * Resolving through the application context means an Activity passed in reaches the same
     * app-wide file.
     */
    private static SharedPreferences prefs(Context context, String fileName) {
        return context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /** false when nothing is stored. */
    public boolean getBoolean(Context context, String fileName, String key) {
        return prefs(context, fileName).getBoolean(key, false);
    }

    public void putInt(Context context, String fileName, String key, int value) {
        // commit writes synchronously, so the calling thread waits until the value is stored.
        prefs(context, fileName).edit().putInt(key, value).commit();
    }

    /** The object saved under key (see SharedPreferencesSava.savaObject), or null. */
    public Object readCache(Context context, String fileName, String key) {
        return SharedPreferencesSava.getInstance().getObject(context, fileName, key);
    }
}
