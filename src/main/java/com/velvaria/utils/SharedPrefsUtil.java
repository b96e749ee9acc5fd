package com.velvaria.utils;

/**
 * Plain text values (see {@link FileManagement}).
 */
public class SharedPrefsUtil {

    public static String getString(String key, String defaultValue) {
        return FileManagement.getStringValue(key, defaultValue);
    }
}
