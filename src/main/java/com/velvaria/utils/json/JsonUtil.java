package com.velvaria.utils.json;

public class JsonUtil {

    private static JsonUtil instance;

    public static synchronized JsonUtil getInstance() {
        if (instance == null) {
            instance = new JsonUtil();
        }
        return instance;
    }
}
