package com.velvaria.utils;

import app.util.LoadingDialogHelper;

/**
 * The app's one loading dialog under the name some screens use; the work is {@link LoadingDialogHelper}'s.
 */
public class LoadingDialogManager extends LoadingDialogHelper {

    private static LoadingDialogManager instance;

    public static synchronized LoadingDialogManager getInstance() {
        if (instance == null) {
            instance = new LoadingDialogManager();
        }
        return instance;
    }

    public void release() {
        ProgressDialogUtil.getInstance().stopLoad();
    }
}
