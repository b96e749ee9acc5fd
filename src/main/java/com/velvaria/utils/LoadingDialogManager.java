package com.velvaria.utils;

import android.content.Context;

/**
 * The app's one loading dialog (see {@link ProgressDialogUtil}): show it over a screen with an
 * optional message, dismiss it when the work is done.
 */
public class LoadingDialogManager {

    private static LoadingDialogManager instance;

    public static synchronized LoadingDialogManager getInstance() {
        if (instance == null) {
            instance = new LoadingDialogManager();
        }
        return instance;
    }

    public void show(Context context, String message) {
        ProgressDialogUtil.getInstance().startLoad(context, message);
    }

    public void showDialog(Context context, String message) {
        ProgressDialogUtil.getInstance().startLoad(context, message);
    }

    public void showLoading(Context context, String message) {
        ProgressDialogUtil.getInstance().startLoad(context, message);
    }

    public void dismiss() {
        ProgressDialogUtil.getInstance().stopLoad();
    }

    public void dismissDialog() {
        ProgressDialogUtil.getInstance().stopLoad();
    }

    public void dismissLoading() {
        ProgressDialogUtil.getInstance().stopLoad();
    }

    public void release() {
        ProgressDialogUtil.getInstance().stopLoad();
    }
}
