package com.velvaria.utils;

import app.core.util.StringUtils;

/**
 * The signed-in user's id, "" when nobody is signed in.
 */
public class UserHelper {

    public static String getUid() {
        return StringUtils.getUid();
    }
}
