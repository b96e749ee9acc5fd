package com.velvaria.logic.account.thirdparty;

import java.util.HashMap;

import app.util.VerifyCodeTimer;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Signs in with a ShareSDK platform (WeChat, QQ) and asks for the user's info; the result goes to
 * the callback set with setCallback. A failed or cancelled sign-in is told to the user.
 */
public class ThirdPartyLoginHelper implements PlatformActionListener {

    private ThirdPartyLoginCallback callback;

    public void setCallback(ThirdPartyLoginCallback callback) {
        this.callback = callback;
    }

    public void authorize(Platform platform) {
        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        platform.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR && callback != null) {
            callback.onComplete(platform, res);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            VerifyCodeTimer.showToast("登录失败", 1);
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            VerifyCodeTimer.showToast("登录取消", 1);
        }
    }
}
