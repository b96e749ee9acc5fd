/*
 * Writes boolean values into a named private SharedPreferences file through one lazily created
 * shared instance.
 */
package com.velvaria.utils;

import android.content.Context;

/**
 * Values kept in a named SharedPreferences file.
 */
public class PreferencesManager {

    private static PreferencesManager instance;

    public static synchronized PreferencesManager getInstance() {
        if (instance == null) {
            instance = new PreferencesManager();
        }
        return instance;
    }

    public void putBoolean(Context context, String fileName, String key, boolean value) {
        // commit() writes to disk on the calling thread before it returns.
        context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }
}
