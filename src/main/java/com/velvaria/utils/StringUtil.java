/*
 * Thin static checks for the app's screens; each is answered by one call into
 * app.core.util.StringUtils, and the planner checks also read the stored user origin from
 * FileManagement. Nothing is kept here, so every method reads the current login, click-guard or
 * network state at the moment it is called.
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
public class StringUtil extends CheckUtils {

    /**
     * True only when someone is signed in and the stored origin is exactly "planer". The
     * comparison is case-sensitive, and a null origin gives false because equals is called on the
     * literal.
     */
    public static boolean isWeddingPlanerMode() {
        return StringUtils.isLoggedIn() && "planer".equals(FileManagement.getUserliveshowFrom());
    }

    public static boolean isWeddingPlanerUser() {
        return StringUtils.isLoggedIn() && "planer".equals(FileManagement.getUserliveshowFrom());
    }

    public static boolean hasElements(Collection<?> list) {
        return StringUtils.isNotEmpty(list);
    }

    public static boolean hasEntries(Map<?, ?> map) {
        return StringUtils.isNotEmpty(map);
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
