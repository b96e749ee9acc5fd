package com.velvaria.ui.login.api;

import android.app.Activity;
import android.content.Context;

import androidx.collection.ArrayMap;

import com.mjhttplibrary.base.MJBaseHttpResult;
import com.velvaria.entity.LiveShowAddWeddingDataEntity;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.UserItemEntity;
import com.velvaria.entity.UserLogin.UserLoginCodeBean;
import com.velvaria.entity.ZhiBoRoleEntity;

import java.lang.ref.WeakReference;

import app.http.HttpCallback;
import app.http.RequestCall;
import app.http.RetrofitWrapper;
import app.login.LoginApi;
import app.login.LoginRepository;

/**
 * Requests of the third-party binding and wedding-player screens: codes, the login that binds a
 * platform account to a phone number, the wedding-player profile and its role list.
 */
public class UserLoginApi {

    private static UserLoginApi instance;
    private final LoginApi api;
    private final WeakReference<Context> contextRef;

    private UserLoginApi(Context context) {
        contextRef = new WeakReference<>(context);
        api = RetrofitWrapper.getInstance().create(LoginApi.class);
    }

    /**
     * The first Context passed in is the one kept, held weakly; later calls reuse this instance.
     */
    public static UserLoginApi getInstance(Context context) {
        if (instance == null) {
            instance = new UserLoginApi(context);
        }
        return instance;
    }

    /** Logs in with the platform identity, the phone number and its code. */
    public void login(ArrayMap<String, String> params, HttpCallback<MJBaseHttpResult<UserItemEntity>> callback) {
        new RequestCall<>(contextRef, api.verifyCodeOpenId(params)).enqueue(callback);
    }

    public void sendCode(String mobile, HttpCallback<MJBaseHttpResult<UserLoginCodeBean>> callback) {
        new RequestCall<>(contextRef, api.sendVerifyCode(mobile)).enqueue(callback);
    }

    public void sendVoiceCode(String mobile, HttpCallback<MJBaseHttpResult<UserLoginCodeBean>> callback) {
        new RequestCall<>(contextRef, api.sendVoiceVerifyCode(mobile)).enqueue(callback);
    }

    public void submitWeddingPlayerInfo(ArrayMap<String, String> params, HttpCallback<MJBaseHttpResult<LiveShowAddWeddingDataEntity>> callback) {
        new RequestCall<>(contextRef, api.saveUserInfo(params)).enqueue(callback);
    }

    public void getRoleList(HttpCallback<MJBaseHttpResult<ZhiBoRoleEntity>> callback) {
        new RequestCall<>(contextRef, api.fetchZhiboRoles()).enqueue(callback);
    }

    /** Stores the signed-in user and finishes the login, as the code login does. */
    public void onLoginSuccess(UserBaseBean user, Activity activity) {
        LoginRepository.getInstance(activity).onLoginSuccess(user, activity, null, "第三方登录", false);
    }
}
