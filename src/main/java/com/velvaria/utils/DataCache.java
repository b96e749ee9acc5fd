package com.velvaria.utils;

public class DataCache {

    private static DataCache instance;

    public static synchronized DataCache getInstance() {
        if (instance == null) {
            instance = new DataCache();
        }
        return instance;
    }
}
