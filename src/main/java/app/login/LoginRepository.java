/*
 * Wraps LoginApi in a lazily created singleton that turns each login request into a RequestCall
 * bound to a weakly held Context and enqueues it with the caller's callback, so results arrive
 * only through those callbacks. onLoginSuccess stands apart from the requests: it takes an already
 * obtained user and sends analytics, stores the user and login time in AppCache, notifies
 * UserManager and optionally follows a jump target.
 */
package app.login;

import androidx.collection.ArrayMap;

import android.app.Activity;
import android.content.Context;

import com.velvaria.entity.JumpBean;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.UserItemEntity;
import com.velvaria.entity.UserLogin.CheckLogin;
import com.velvaria.entity.UserLogin.OneKeyLogin;
import com.velvaria.entity.UserLogin.UserLoginCodeBean;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceLoginParam;
import com.velvaria.entity.shence.ShenceUserProfileParam;
import com.mjhttplibrary.base.MJBaseHttpResult;

import app.analytics.SensorsTracker;
import app.core.util.analytics.ShenceTracker;
import app.http.HttpCallback;
import app.http.RequestCall;
import app.http.RetrofitWrapper;
import app.util.AppCache;
import app.util.JumpRouter;
import app.core.util.StringUtils;
import app.util.UserManager;

import java.lang.ref.WeakReference;

import retrofit2.Call;

/**
 * 统一封装登录模块中的网络请求以及登录结果处理。
 */
public class LoginRepository {
    public static LoginRepository instance;
    private LoginApi api;
    /**
     * Held weakly so the singleton does not keep an Activity alive; every RequestCall receives
     * this same reference.
     */
    private WeakReference<Context> contextRef;

    private LoginRepository(Context context) {
        contextRef = new WeakReference<>(context);
        api = RetrofitWrapper.getInstance().create(LoginApi.class);
    }

    /**
     * Only the Context from the first call is kept; later calls return the existing instance and
     * ignore their argument.
     */
    public static LoginRepository getInstance(Context context) {
        if (null == instance) {
            instance = new LoginRepository(context);
        }
        return instance;
    }

    public void loginByOpenId(ArrayMap<String, String> param, HttpCallback<MJBaseHttpResult<UserItemEntity>> callback) {
        Call<MJBaseHttpResult<UserItemEntity>> call = api.loginOpenId(param);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void loginWithCheck(CheckLogin entity, HttpCallback<MJBaseHttpResult<UserItemEntity>> callback) {
        Call<MJBaseHttpResult<UserItemEntity>> call = api.validateOneKeyLogin(entity);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void oneKeyLogin(OneKeyLogin entity, HttpCallback<MJBaseHttpResult<UserItemEntity>> callback) {
        Call<MJBaseHttpResult<UserItemEntity>> call = api.oneKeyLoginFlash(entity);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void sendVerifyCode(String mobile, HttpCallback<MJBaseHttpResult<UserLoginCodeBean>> callback) {
        Call<MJBaseHttpResult<UserLoginCodeBean>> call = api.sendVerifyCode(mobile);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void sendVoiceVerifyCode(String mobile, HttpCallback<MJBaseHttpResult<UserLoginCodeBean>> callback) {
        Call<MJBaseHttpResult<UserLoginCodeBean>> call = api.sendVoiceVerifyCode(mobile);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * 依据登录结果完成状态处理、埋点和跳转。
     */
    public void onLoginSuccess(UserBaseBean user, Activity activity, JumpBean jumpBean, String loginTypeLabel, boolean isRegistered) {
        // Analytics identity and profile are set only for a non-null user; saving, result tracking
        // and navigation below run either way.
        if (null != user) {
            SensorsTracker.login2(user.getUid());
            ShenceUserProfileParam shenceUserProfileParam = new ShenceUserProfileParam(
                    user.getRealname(),
                    user.getWedding_date(),
                    user.getGender(),
                    user.getMobile(),
                    user.getNickname(),
                    user.getSignupTime());
            ShenceTracker.INSTANCE.setUserProfile(shenceUserProfileParam);
        }
        AppCache.saveUserBean(user);
        // The login time is the device clock in milliseconds at this moment.
        AppCache.saveLoginTime(System.currentTimeMillis());

        if (!StringUtils.isEmpty(null != user ? user.getWedding_date() : null)) {
            // The date is read back from AppCache, which relies on saveUserBean having run just
            // above, so this must stay after that call.
            AppCache.saveCacheString("WeddingDate", AppCache.getUserBean().getWedding_date());
        }
        ShenceBaseParam baseParam = new ShenceBaseParam("开启我的备婚之旅", "登录结果");
        ShenceLoginParam loginParam = new ShenceLoginParam("LoginResult");
        loginParam.setLoginType(loginTypeLabel);
        // The LoginResult event always reports a successful login; isRegistered and loginTypeLabel
        // come straight from the caller.
        loginParam.setHasRegisted(isRegistered);
        loginParam.setLogin(true);
        if (null != user) {
            loginParam.setMobile(user.getMobile());
        }
        ShenceTracker.INSTANCE.track(baseParam, loginParam);
        // UserManager is notified before any jump, so the jumpBean is handled only after login
        // completion has been signalled; a null jumpBean skips navigation.
        UserManager.onLoginFinished(activity, null);
        if (null != jumpBean) {
            JumpRouter.handleJump(activity, jumpBean);
        }
    }

    public void checkHealth(HttpCallback<MJBaseHttpResult<String>> callback) {
        Call<MJBaseHttpResult<String>> call = api.checkHealth();
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /**
     * Despite its name this sends the params to the verifycode-openid endpoint and yields a
     * UserItemEntity result.
     */
    public void saveUserInfo(ArrayMap<String, String> params,  HttpCallback<MJBaseHttpResult<UserItemEntity>> callback) {
        Call<MJBaseHttpResult<UserItemEntity>> call = api.verifyCodeOpenId(params);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    public void loginByVerifyCode(ArrayMap<String, String> param, HttpCallback<MJBaseHttpResult<UserItemEntity>> callback) {
        Call<MJBaseHttpResult<UserItemEntity>> call = api.loginVerifyCode(param);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }
}
