package com.velvaria.utils;

public class AnimUtils {

    private static AnimUtils instance;

    public static synchronized AnimUtils getInstance() {
        if (instance == null) {
            instance = new AnimUtils();
        }
        return instance;
    }
}
