package com.velvaria.utils;

import android.content.Context;
import org.json.JSONObject;
import java.util.Collection;
import java.util.Map;
import app.core.util.StringUtils;

/**
 * Checks on strings, lists and objects, the click guard and the login check; the rules live in
 * {@link StringUtils}.
 */
public class StringUtil {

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

    public static boolean checkLogin() {
        return StringUtils.isLoggedIn();
    }

    public static boolean isLogin() {
        return StringUtils.isLoggedIn();
    }

    public static boolean isLoggedIn() {
        return StringUtils.isLoggedIn();
    }

    public static boolean isFastDoubleClick() {
        return StringUtils.isFastClick();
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

    public static boolean isNotBlank(String s) {
        return StringUtils.isNotBlank(s);
    }

    public static boolean isBlank(String s) {
        return StringUtils.isBlank(s);
    }

    public static boolean isWeddingPlanerMode() {
        return StringUtils.isLoggedIn() && "planer".equals(FileManagement.getUserliveshowFrom());
    }

    public static boolean isWeddingPlanerUser() {
        return StringUtils.isLoggedIn() && "planer".equals(FileManagement.getUserliveshowFrom());
    }

    public static boolean isListNotEmpty(Collection<?> list) {
        return StringUtils.isNotEmpty(list);
    }

    public static boolean hasElements(Collection<?> list) {
        return StringUtils.isNotEmpty(list);
    }

    public static boolean hasItems(Collection<?> list) {
        return StringUtils.isNotEmpty(list);
    }

    public static boolean hasEntries(Map<?, ?> map) {
        return StringUtils.isNotEmpty(map);
    }

    public static boolean isClickAllowed() {
        return !StringUtils.isFastClick();
    }

    public static boolean canClick() {
        return !StringUtils.isFastClick();
    }

    public static boolean isChatUnavailable() {
        return !StringUtils.isLoggedIn();
    }

    public static boolean hasContent(String s) {
        return StringUtils.isNotEmpty(s);
    }

    public static String getUserId() {
        return StringUtils.getUid();
    }

    public static void reset() {
        StringUtils.resetClick();
    }

    public static boolean canRequest(Context context) {
        return StringUtils.isNetworkAvailable(context);
    }

    public static boolean isNetworkDisabled() {
        return !StringUtils.isNetworkAvailable();
    }

    public static boolean isNotEmptyCollection(Collection<?> list) {
        return StringUtils.isNotEmpty(list);
    }

    public static boolean isValid(String s) {
        return StringUtils.isNotEmpty(s);
    }
}
