package com.zenmerel.wkxannotationlib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import java.util.regex.Pattern;

/**
 * Small helpers of the library: text checks, layout inflation, sizes and the app version.
 */
public class Utils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static long lastClickTime;

    /** True for null, blank text and the text "null" (what String.valueOf gives for null). */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /** Inflates a layout with no parent. */
    public static View LoadXmlView(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /** Converts dip to whole pixels, rounding, and gives at least 1 for a positive size. */
    public static int diptopx(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        int px = (int) (dipValue * scale + 0.5f);
        return px == 0 && dipValue > 0 ? 1 : px;
    }

    /** True when the touch event falls on the view's area on screen. */
    public static boolean isEvenAboveView(View view, MotionEvent event) {
        if (view == null || event == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    /** An 11-digit mainland mobile number. */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && MOBILE.matcher(mobiles.trim()).matches();
    }

    /** True when called again within the given milliseconds of the last accepted click. */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** The app's versionName, or "" when it can't be read. */
    public static String getCurrentVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
