package com.velvaria.utils;

public class ProgressDialogHelper {

    private static ProgressDialogHelper instance;

    public static synchronized ProgressDialogHelper getInstance() {
        if (instance == null) {
            instance = new ProgressDialogHelper();
        }
        return instance;
    }
}
