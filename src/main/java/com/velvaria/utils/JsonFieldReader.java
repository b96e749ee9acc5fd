package com.velvaria.utils;

public class JsonFieldReader {

    private static JsonFieldReader instance;

    public static synchronized JsonFieldReader getInstance() {
        if (instance == null) {
            instance = new JsonFieldReader();
        }
        return instance;
    }
}
