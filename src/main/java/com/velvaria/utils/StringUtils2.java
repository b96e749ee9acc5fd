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
public class StringUtils2 {

    public static boolean isEmpty(String s) {
        return StringUtils.isEmpty(s);
    }

    public static boolean isEmpty(Collection<?> list) {
        return StringUtils.isEmpty(list);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return StringUtils.isEmpty(map);
    }

    public static boolean isEmpty(Object obj) {
        return StringUtils.isEmpty(obj);
    }

    public static boolean isEmpty(Uri uri) {
        return uri == null || StringUtils.isEmpty(uri.toString());
    }

    public static boolean isNotEmpty(String s) {
        return StringUtils.isNotEmpty(s);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return StringUtils.isNotEmpty(list);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return StringUtils.isNotEmpty(map);
    }

    public static boolean isNotEmpty(JSONObject obj) {
        return StringUtils.isNotEmpty(obj);
    }

    public static boolean isNotEmpty(Object obj) {
        return StringUtils.isNotEmpty(obj);
    }

    public static boolean isValid(String s) {
        return StringUtils.isNotEmpty(s);
    }

    public static boolean isValid(JSONObject obj) {
        return StringUtils.isNotEmpty(obj);
    }

    public static String nullToEmpty(String s) {
        return StringUtils.nullToEmpty(s);
    }

    public static String emptyIfNull(String s) {
        return StringUtils.nullToEmpty(s);
    }

    public static boolean isClickAllowed() {
        return !StringUtils.isFastClick();
    }

    public static boolean checkLogin() {
        return StringUtils.isLoggedIn();
    }

    public static boolean isNotEmptyList(Collection<?> list) {
        return StringUtils.isNotEmpty(list);
    }

    public static boolean isFastClick() {
        return StringUtils.isFastClick();
    }

    public static boolean isNetworkAvailable(Context context) {
        return StringUtils.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return StringUtils.isNetworkAvailable(context);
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

    public static boolean isEmptyList(Collection<?> list) {
        return StringUtils.isEmpty(list);
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    public static boolean hasText(String s) {
        return StringUtils.isNotEmpty(s);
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

    public static boolean isFastDoubleClick() {
        return StringUtils.isFastClick();
    }
}
