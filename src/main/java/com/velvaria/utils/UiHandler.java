package com.velvaria.utils;

import android.content.Context;

/**
 * A main-thread Handler that drops its messages once its screen is destroyed (see
 * {@link ActivityHandler}).
 */
public class UiHandler extends ActivityHandler {

    public UiHandler(Context context) {
        super(context);
    }
}
