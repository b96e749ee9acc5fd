/*
 * Static checks that mostly delegate to StringUtils: emptiness and blankness for strings,
 * collections, maps, JSON and plain objects, login state, network reachability, numeric and
 * mobile-number tests, and the fast-click guard. Many methods are aliases that make the same call,
 * so they return whatever StringUtils decides. isNotNull and isNull test null directly, while
 * emptyToZero and isClickAllowed add a step of their own.
 */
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
public class CheckUtils {

    public static boolean isEmpty(String s) {
        return StringUtils.isEmpty(s);
    }

    public static boolean isEmpty(Collection<?> list) {
        return StringUtils.isEmpty(list);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return StringUtils.isEmpty(map);
    }

    /**
     * Java picks overloads by the argument's static type at compile time. A String, Collection or
     * Map argument binds to the overloads above, and this one serves every other type.
     */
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

    /**
     * Only isNotEmpty has a JSONObject overload, so isEmpty(jsonObject) resolves to the Object
     * version.
     */
    public static boolean isNotEmpty(JSONObject obj) {
        return StringUtils.isNotEmpty(obj);
    }

    public static boolean isNotEmpty(Object obj) {
        return StringUtils.isNotEmpty(obj);
    }

    public static boolean hasText(String s) {
        return StringUtils.isNotEmpty(s);
    }

    public static boolean isNotBlank(String s) {
        return StringUtils.isNotBlank(s);
    }

    public static boolean isNotBlank(Object obj) {
        return StringUtils.isNotEmpty(obj);
    }

    public static boolean isBlank(String s) {
        return StringUtils.isBlank(s);
    }

    public static boolean isNotEmptyList(Collection<?> list) {
        return StringUtils.isNotEmpty(list);
    }

    public static boolean hasItems(Collection<?> list) {
        return StringUtils.isNotEmpty(list);
    }

    public static boolean isListNotEmpty(Collection<?> list) {
        return StringUtils.isNotEmpty(list);
    }

    public static boolean isStrNotEmpty(String s) {
        return StringUtils.isNotEmpty(s);
    }

    /**
     * isLoggedIn, isLogin and checkLogin all return the same StringUtils.isLoggedIn result.
     */
    public static boolean isLoggedIn() {
        return StringUtils.isLoggedIn();
    }

    public static boolean isLogin() {
        return StringUtils.isLoggedIn();
    }

    public static boolean checkLogin() {
        return StringUtils.isLoggedIn();
    }

    /**
     * Plain null tests that skip StringUtils, so an empty string or list still counts as not null.
     */
    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isNotEmptyString(String s) {
        return StringUtils.isNotEmpty(s);
    }

    public static boolean isNetworkAvailable(Context context) {
        return StringUtils.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return StringUtils.isNetworkAvailable(context);
    }

    /**
     * isFastClick, isFastDoubleClick and isClickLocked all make this same no-argument
     * StringUtils.isFastClick call.
     */
    public static boolean isFastClick() {
        return StringUtils.isFastClick();
    }

    /** True when this tap comes less than intervalMs after the last accepted one. */
    public static boolean isFastClick(long intervalMs) {
        // Unlike the no-argument overload, this one passes the caller's interval to
        // StringUtils.isFastDoubleClick.
        return StringUtils.isFastDoubleClick(intervalMs);
    }

    public static boolean isFastDoubleClick() {
        return StringUtils.isFastClick();
    }

    public static boolean isClickLocked() {
        return StringUtils.isFastClick();
    }

    /**
     * The negation of isFastClick(), true when the tap is to be handled.
     */
    public static boolean isClickAllowed() {
        return !StringUtils.isFastClick();
    }

    public static boolean isValid(Object obj) {
        return StringUtils.isNotEmpty(obj);
    }

    public static boolean hasContent(Object obj) {
        return StringUtils.isNotEmpty(obj);
    }

    public static String nullToEmpty(String s) {
        return StringUtils.nullToEmpty(s);
    }

    public static boolean isEmptyList(Collection<?> list) {
        return StringUtils.isEmpty(list);
    }

    public static boolean isAvailable(Context context) {
        return StringUtils.isNetworkAvailable(context);
    }

    /**
     * Returns "0" whenever StringUtils.isEmpty(s) holds and otherwise gives s back unchanged, so
     * "12" stays "12".
     */
    public static String emptyToZero(String s) {
        return StringUtils.isEmpty(s) ? "0" : s;
    }

    public static boolean isMobile(String s) {
        return StringUtils.isMobile(s);
    }

    public static boolean isEmptyCollection(Collection<?> list) {
        return StringUtils.isEmpty(list);
    }

    public static boolean isEmptyString(String s) {
        return StringUtils.isEmpty(s);
    }

    public static boolean isNumber(String s) {
        return StringUtils.isNumeric(s);
    }

    public static boolean isNumeric(String s) {
        return StringUtils.isNumeric(s);
    }

    /**
     * Makes the same StringUtils.isNumeric call as isNumber and isNumeric.
     */
    public static boolean checkInt(String s) {
        return StringUtils.isNumeric(s);
    }
}
