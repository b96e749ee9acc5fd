/*
 * Registers itself as the platform's listener, then asks for user info. Errors from any action
 * reach the listener; a cancel arrives as an error with a null cause. The listener's boolean
 * answers are ignored.
 */
package com.velvaria.thirdparty.share.auth;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Authorises a ShareSDK platform and asks for the signed-in user's info; the result goes to the
 * listener set with setAuthListener.
 */
public class ShareManager implements PlatformActionListener {

    private ShareAuthListener authListener;

    public void setAuthListener(ShareAuthListener listener) {
        authListener = listener;
    }

    public void authorize(Platform platform) {
        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        platform.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Completions of other actions, such as a separate authorisation step, are not passed on.
        if (authListener != null && action == Platform.ACTION_USER_INFOR) {
            authListener.onComplete(platform, res);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (authListener != null) {
            authListener.onError(new ShareError(t));
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (authListener != null) {
            authListener.onError(new ShareError(null));
        }
    }
}
