/*
 * Saves a QQ sign-in token's openid, access token and expiry as strings in a private
 * SharedPreferences file of its own, opened through the application context.
 */
package com.velvaria.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last QQ sign-in token in its own SharedPreferences file.
 */
public class QQTokenKeeper {

    private static final String PREFERENCES_NAME = "com_velvaria_qq_token";

    private static final String KEY_OPENID = "openid";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_IN = "expires_in";

    public static void writeAccessToken(Context context, TencentQQToken token) {
        if (context == null || token == null) {
            // A null context or token leaves the stored token as it was.
            return;
        }
        SharedPreferences pref = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // All three keys go through one editor and are committed together, so the new values
        // replace the old token as one batch.
        pref.edit()
                .putString(KEY_OPENID, token.getOpenid())
                .putString(KEY_ACCESS_TOKEN, token.getAccess_token())
                .putString(KEY_EXPIRES_IN, token.getExpires_in())
                .commit();
    }
}
