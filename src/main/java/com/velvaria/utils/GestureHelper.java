package com.velvaria.utils;

public class GestureHelper {

    private static GestureHelper instance;

    public static synchronized GestureHelper getInstance() {
        if (instance == null) {
            instance = new GestureHelper();
        }
        return instance;
    }
}
