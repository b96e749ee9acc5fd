package com.velvaria.utils;

public class ChatUtils {

    private static ChatUtils instance;

    public static synchronized ChatUtils getInstance() {
        if (instance == null) {
            instance = new ChatUtils();
        }
        return instance;
    }
}
