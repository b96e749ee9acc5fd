package com.velvaria.utils;

import android.content.Context;

/**
 * dp to px conversion and the screen width in pixels (see {@link DensityUtils}).
 */
public class DisplayUtils {

    /** Converts with the application's display density. */
    public static int dp2px(float dpValue) {
        return DensityUtils.dip2px(null, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }
}
