package com.velvaria.utils;

import com.velvaria.app.GaudetenetApplication;

import android.content.Context;
import android.net.Uri;
import org.json.JSONObject;
import java.util.Collection;
import java.util.Map;
import app.core.util.StringUtils;

/**
 * Checks on strings, lists and objects, the click guard and the login check; the rules live in
 * {@link StringUtils}.
 */
public class StringUtils2 extends CheckUtils {

    public static boolean isEmpty(Uri uri) {
        return uri == null || StringUtils.isEmpty(uri.toString());
    }

    public static boolean isValid(String s) {
        return StringUtils.isNotEmpty(s);
    }

    public static boolean isValid(JSONObject obj) {
        return StringUtils.isNotEmpty(obj);
    }

    public static String emptyIfNull(String s) {
        return StringUtils.nullToEmpty(s);
    }

    /** Records that the guide was shown, where the splash screen reads it ("my_pref", "guide_activity"). */
    public static void markGuideShown() {
        GaudetenetApplication.getAppContext().getSharedPreferences("my_pref", Context.MODE_PRIVATE)
                .edit().putString("guide_activity", "false").apply();
    }

    public static boolean isActionAllowed() {
        return !StringUtils.isFastClick();
    }

    public static boolean canClick() {
        return !StringUtils.isFastClick();
    }

    public static boolean isNotEmptyArray(Object[] array) {
        return StringUtils.isNotEmpty(array);
    }

    public static boolean isAvailable() {
        return StringUtils.isNetworkAvailable();
    }

    public static boolean isNullOrEmpty(String s) {
        return StringUtils.isEmpty(s);
    }

}
