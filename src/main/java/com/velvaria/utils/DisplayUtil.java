package com.velvaria.utils;

import android.content.Context;

/**
 * dp to px conversion and the screen size in pixels (see {@link DensityUtils}).
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        return DensityUtils.dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DensityUtils.getScreenHeight(context);
    }
}
