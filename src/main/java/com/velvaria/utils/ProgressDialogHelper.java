package com.velvaria.utils;

import android.content.Context;

/**
 * The app's one loading dialog (see {@link ProgressDialogUtil}): show it over a screen with an
 * optional message, dismiss it when the work is done.
 */
public class ProgressDialogHelper {

    private static ProgressDialogHelper instance;

    public static synchronized ProgressDialogHelper getInstance() {
        if (instance == null) {
            instance = new ProgressDialogHelper();
        }
        return instance;
    }

    public void show(Context context, String message) {
        ProgressDialogUtil.getInstance().startLoad(context, message);
    }

    public void dismiss() {
        ProgressDialogUtil.getInstance().stopLoad();
    }
}
