package com.velvaria.utils;

public class LoadingDialogManager {

    private static LoadingDialogManager instance;

    public static synchronized LoadingDialogManager getInstance() {
        if (instance == null) {
            instance = new LoadingDialogManager();
        }
        return instance;
    }
}
