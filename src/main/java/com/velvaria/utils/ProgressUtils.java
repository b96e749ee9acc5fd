package com.velvaria.utils;

import android.content.Context;

/**
 * The app's one loading dialog (see {@link ProgressDialogUtil}): show it over a screen with an
 * optional message, dismiss it when the work is done.
 */
public class ProgressUtils {

    private static ProgressUtils instance;

    public static synchronized ProgressUtils getInstance() {
        if (instance == null) {
            instance = new ProgressUtils();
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
