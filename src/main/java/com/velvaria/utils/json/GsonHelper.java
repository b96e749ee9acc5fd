package com.velvaria.utils.json;

public class GsonHelper {

    private static GsonHelper instance;

    public static synchronized GsonHelper getInstance() {
        if (instance == null) {
            instance = new GsonHelper();
        }
        return instance;
    }
}
