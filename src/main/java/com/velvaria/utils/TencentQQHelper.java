/*
 * Drives QQ login through the Tencent SDK. login starts the SDK login flow from an activity,
 * stores the returned openid, access token and expiry through QQTokenKeeper, then builds a
 * UserInfo and requests the user's profile. Calling login while the session is valid logs out
 * instead, so the method toggles between the two. The listener callbacks use the helper's context
 * to show toasts on error or cancel.
 */
package com.velvaria.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *   @ClassName: TencentQQHelper
 *   @Description: 腾讯qq工具类
 */
public class TencentQQHelper {

    public static final String APP_ID = "YOUR_QQ_APP_ID";

    public Tencent tencent;

    public Context context;

    public UserInfo userInfo;

    public static final String SCOPE = "get_simple_userinfo";


    public TencentQQHelper(Context context) {
        this.context = context;
        // The SDK instance gets the application context, while the stored context is kept for the
        // activity cast in login and for toasts.
        tencent = Tencent.createInstance(APP_ID, context.getApplicationContext());
    }

    public void login() {
        if (!tencent.isSessionValid()) {
            // context must be an Activity here, or the cast throws ClassCastException.
            tencent.login((Activity) context, SCOPE, new BaseUIListener() {
                @Override
                protected void doComplete(JSONObject values) {
                    TencentQQToken accessToken = new TencentQQToken();
                    try {
                        accessToken.setOpenid(values.getString("openid"));
                        accessToken.setAccess_token(values.getString("access_token"));
                        // If a field is missing, the JSONException is printed and the later fields
                        // are skipped; the token is still written with whatever was set.
                        accessToken.setExpires_in(values.getString("expires_in"));
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    QQTokenKeeper.writeAccessToken(context, accessToken);
                    userInfo = new UserInfo(context, tencent.getQQToken());
                    getUserInfo();
                }
            });
        } else {
            tencent.logout(context);
        }
    }

    public void getUserInfo() {
        // userInfo is assigned only in the login callback, so calling this before a login
        // completes throws NullPointerException. The profile response is ignored.
        userInfo.getUserInfo(new BaseUIListener() {

            @Override
            protected void doComplete(JSONObject response) {

            }
        });
    }

    /**
     * 自定义监听器实现IUiListener接口后，需要实现的方法
     */
    public class BaseUIListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // Assumes the SDK passes a JSONObject; any other type fails the cast.
            doComplete((JSONObject) response);
        }

        /**
         * Does nothing by default; each subclass above overrides it to handle the result.
         */
        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            Toast.makeText(context, e.errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(context, "取消操作", Toast.LENGTH_SHORT).show();
        }
    }

}
