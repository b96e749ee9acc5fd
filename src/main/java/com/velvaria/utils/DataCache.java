package com.velvaria.utils;

/**
 * Hands a large value (a photo list) from one screen to the next without putting it in the
 * Intent.
 */
public class DataCache {

    private static DataCache instance;

    private Object data;

    public static synchronized DataCache getInstance() {
        if (instance == null) {
            instance = new DataCache();
        }
        return instance;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
