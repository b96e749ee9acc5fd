package com.velvaria.utils;

public class ProgressUtils {

    private static ProgressUtils instance;

    public static synchronized ProgressUtils getInstance() {
        if (instance == null) {
            instance = new ProgressUtils();
        }
        return instance;
    }
}
