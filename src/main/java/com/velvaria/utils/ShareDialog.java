/*
 * Wraps one ShareHelper to share a link. Call init with the activity, set the platform, state, URL
 * and callback, and then call share.
 */
package com.velvaria.utils;

import android.app.Activity;

import com.velvaria.callback.ShareCallback;
import com.velvaria.entity.ShareSDKState;

import java.util.Map;

import app.callback.OperationCallback;
import app.util.ShareHelper;

/**
 * Shares a prepared link (title, text, picture in the ShareSDKState) to one platform through
 * {@link ShareHelper}; the callback gets "oper_key" and "platform".
 */
public class ShareDialog {

    private final ShareHelper helper = new ShareHelper();

    public void init(Activity activity) {
        helper.setContext(activity);
    }

    public void setPlatform(String platform) {
        helper.setPlatformType(platform);
    }

    public void setShareState(ShareSDKState state) {
        helper.setShareSdkState(state);
    }

    public void setShareUrl(String url) {
        helper.setShareUrl(url);
    }

    public void setShareCallback(final ShareCallback callback) {
        // A null callback clears the helper's listener. Otherwise the adapter passes the helper's
        // result map to the ShareCallback unchanged.
        helper.setCommonListener(callback == null ? null : new OperationCallback() {
            @Override
            public void callBack(Map<String, Object> params) {
                callback.callBack(params);
            }
        });
    }

    public void share() {
        // When no state has been set, an empty ShareSDKState is supplied first, so the helper has
        // a state when shareLink runs.
        if (helper.getShareSdkState() == null) {
            helper.setShareSdkState(new ShareSDKState());
        }
        helper.shareLink();
    }
}
