package com.velvaria.utils;

public class MessageCountManager {

    private static MessageCountManager instance;

    public static synchronized MessageCountManager getInstance() {
        if (instance == null) {
            instance = new MessageCountManager();
        }
        return instance;
    }
}
