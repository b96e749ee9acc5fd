package com.velvaria.utils;

/**
 * Date patterns and the stored configuration values (the session cookie).
 */
public class ConfigUtils {

    public static final String COOKIE_KEY = "cookie";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    /** A stored configuration value, null when none is stored. */
    public static String getValue(String key) {
        String value = FileManagement.getStringValue("config_" + key, "");
        return value.length() == 0 ? null : value;
    }
}
