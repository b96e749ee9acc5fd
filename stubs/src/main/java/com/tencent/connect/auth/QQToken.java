// Stand-in for the Tencent QQ Connect SDK (com.tencent.tauth / com.tencent.connect): QQ sign-in needs the QQ app
// and Tencent's cloud, which this machine lacks. Sign-in completes at once with a QQ account that the stand-in makes
// (one, kept while the program runs), and the user-info request answers that account; no licence check is passed.
package com.tencent.connect.auth;

import java.util.UUID;

public class QQToken {

    /** The open id of the one QQ account of this machine. */
    static final String OPEN_ID = UUID.randomUUID().toString().replace("-", "").toUpperCase();

    private String accessToken;

    public QQToken(String appId) {
    }

    public String getOpenId() {
        return accessToken == null ? null : OPEN_ID;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** Signs the account in (a fresh access token) or out (null). */
    public void setAccessToken(String token, String expiresIn) {
        accessToken = token;
    }
}
