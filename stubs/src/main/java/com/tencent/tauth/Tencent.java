// Stand-in for the Tencent QQ Connect SDK (com.tencent.tauth / com.tencent.connect): QQ sign-in needs the QQ app
// and Tencent's cloud, which this machine lacks. It answers not signed in: no session is ever valid and every
// sign-in or user-info request ends with an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    /** The code the stand-in reports for a sign-in that cannot happen here. */
    static final int ERROR_NOT_SIGNED_IN = -1;

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_SIGNED_IN, "QQ not signed in", null));
        }
        return ERROR_NOT_SIGNED_IN;
    }

    public void logout(Context context) {
    }

    public QQToken getQQToken() {
        return token;
    }
}
