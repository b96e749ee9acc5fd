package com.velvaria.utils;

import android.content.Context;

/**
 * A main-thread Handler that drops its messages once its screen is destroyed (see
 * {@link ActivityHandler}).
 */
public class SafeHandler extends ActivityHandler {

    public SafeHandler(Context context) {
        super(context);
    }
}
