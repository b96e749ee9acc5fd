package com.velvaria.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.velvaria.app.GaudetenetApplication;

/**
 * dp to px conversion and the screen size in pixels.
 */
public class DensityUtils {

    private static DisplayMetrics metrics(Context context) {
        Context ctx = context != null ? context : GaudetenetApplication.getAppContext();
        return ctx.getResources().getDisplayMetrics();
    }

    /** Rounded to the nearest pixel: 3dp at density 1.5 is 5px. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * metrics(context).density + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenWidthPx(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }
}
