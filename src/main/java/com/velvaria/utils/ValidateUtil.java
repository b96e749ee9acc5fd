/*
 * Answers emptiness checks on strings, objects, collections, maps, arrays and JSON objects, plus
 * the login, fast-click and network checks, by forwarding to app.core StringUtils. Many methods
 * are alternate names for one call, for example isNotEmptyString(String), isNotEmpty(String) and
 * isValidString. Two methods also read or write a stored flag through FileManagement.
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
public class ValidateUtil {

    /**
     * The String and Object overloads reach different StringUtils overloads, chosen at compile
     * time by the argument's declared type.
     */
    public static boolean isNotEmptyString(String s) {
        return StringUtils.isNotEmpty(s);
    }

    public static boolean isNotEmptyString(Object obj) {
        return StringUtils.isNotEmpty(obj);
    }

    public static boolean isNotEmptyCollection(Collection<?> list) {
        return StringUtils.isNotEmpty(list);
    }

    public static boolean checkUserLogin() {
        return StringUtils.isLoggedIn();
    }

    public static boolean isEmptyString(String s) {
        return StringUtils.isEmpty(s);
    }

    public static boolean isNotEmptyOrgJsonObj(JSONObject obj) {
        return StringUtils.isNotEmpty(obj);
    }

    public static boolean isNotEmptyMap(Map<?, ?> map) {
        return StringUtils.isNotEmpty(map);
    }

    public static boolean isEmptyCollection(Collection<?> list) {
        return StringUtils.isEmpty(list);
    }

    public static boolean isNotEmpty(String s) {
        return StringUtils.isNotEmpty(s);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return StringUtils.isNotEmpty(list);
    }

    public static boolean isNotEmptyObjectOrString(Object obj) {
        return StringUtils.isNotEmpty(obj);
    }

    public static boolean isNotEmptyList(Collection<?> list) {
        return StringUtils.isNotEmpty(list);
    }

    public static boolean isFastDoubleClick() {
        return StringUtils.isFastClick();
    }

    public static boolean isNetworkAvailable(Context context) {
        return StringUtils.isNetworkAvailable(context);
    }

    /**
     * True only when the user is logged in and the stored value equals "planer"; calling equals on
     * the literal means a null stored value gives false instead of throwing.
     */
    public static boolean isWeddingPlaner() {
        return StringUtils.isLoggedIn() && "planer".equals(FileManagement.getUserliveshowFrom());
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        return StringUtils.isEmpty(map);
    }

    public static boolean isEmptyObjectOrString(Object obj) {
        return StringUtils.isEmpty(obj);
    }

    /**
     * Stores true only; nothing in this class sets the flag back to false.
     */
    public static void setGuided() {
        FileManagement.setIsJumpGuide(true);
    }

    public static boolean isNotEmptyArray(Object[] array) {
        return StringUtils.isNotEmpty(array);
    }

    public static boolean isEmptyList(Collection<?> list) {
        return StringUtils.isEmpty(list);
    }

    public static boolean isValidString(String s) {
        return StringUtils.isNotEmpty(s);
    }

    public static boolean isEmpty(String s) {
        return StringUtils.isEmpty(s);
    }

    public static boolean isEmpty(Collection<?> list) {
        // Goes through isEmptyCollection, so it gives the same result as isEmptyList and
        // isEmptyCollection.
        return isEmptyCollection(list);
    }

    /** The count text to parse as a number: "0" when it is empty. */
    public static String isCheckInt(String s) {
        // For example, null or "" gives "0" and "12" gives "12"; other text such as "abc" is
        // returned unchanged, so a caller's parse can still fail.
        return StringUtils.isEmpty(s) ? "0" : s;
    }
}
