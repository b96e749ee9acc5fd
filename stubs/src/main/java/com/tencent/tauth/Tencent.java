// Stand-in for the Tencent QQ Connect SDK (com.tencent.tauth / com.tencent.connect): QQ sign-in needs the QQ app
// and Tencent's cloud, which this machine lacks. Sign-in completes at once with a QQ account that the stand-in makes
// (one, kept while the program runs), and the user-info request answers that account; no licence check is passed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return token.getAccessToken() != null;
    }

    /** Signs in with the QQ account: openid, access_token and expires_in go to the listener. */
    public int login(Activity activity, String scope, IUiListener listener) {
        token.setAccessToken(UUID.randomUUID().toString().replace("-", "").toUpperCase(), "7776000");
        if (listener != null) {
            try {
                listener.onComplete(new JSONObject().put("ret", 0).put("openid", token.getOpenId())
                        .put("access_token", token.getAccessToken()).put("expires_in", "7776000"));
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage(), null));
            }
        }
        return 0;
    }

    public void logout(Context context) {
        token.setAccessToken(null, "0");
    }

    public QQToken getQQToken() {
        return token;
    }
}
