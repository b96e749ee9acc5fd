package com.velvaria.ui.webview.chat53kf;

import android.app.Activity;

/**
 * The object the web chat page sees as window.Android. It holds the hosting screen.
 */
public class JsInterface {

    private final Activity activity;

    public JsInterface(Activity activity) {
        this.activity = activity;
    }
}
