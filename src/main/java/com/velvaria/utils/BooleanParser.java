package com.velvaria.utils;

public class BooleanParser {

    /** Server flags come as text: "1" and "true" (any case) read as true, anything else false. */
    public static boolean parse(String value) {
        return value != null && ("1".equals(value.trim()) || "true".equalsIgnoreCase(value.trim()));
    }
}
