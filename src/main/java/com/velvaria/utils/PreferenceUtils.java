package com.velvaria.utils;

/**
 * The wedding date, the planner reminder flag, the login state and plain values (see
 * {@link FileManagement}).
 */
public class PreferenceUtils {

    public static String getWeddingDate() {
        return FileManagement.getWeddingDate();
    }

    /** "0" until the planner reminder has been shown. */
    public static String getWeddingPlannerWarn() {
        String warn = FileManagement.getWeddingPlannerView();
        return warn == null || warn.length() == 0 ? "0" : warn;
    }

    public static int getLoginState() {
        return FileManagement.getLoginState();
    }

    public static String getString(String key, String defaultValue) {
        return FileManagement.getStringValue(key, defaultValue);
    }

    public static void putString(String key, String value) {
        FileManagement.setStringValue(key, value);
    }
}
