package com.velvaria.utils;

import android.app.Activity;

import com.velvaria.callback.ShareCallback;
import com.velvaria.entity.ShareSDKState;

import java.util.Map;

import app.callback.OperationCallback;
import app.util.ShareHelper;

/**
 * Shares a link to one platform ("weixin", "weixinmomments", "qq"...) through
 * {@link ShareHelper}; the callback gets "oper_key" = "complete", "cancel" or "error".
 */
public class ShareHelper2 {

    private final ShareHelper helper = new ShareHelper();

    public void setPlatform(String platform) {
        helper.setPlatformType(platform);
    }

    public void setActivity(Activity activity) {
        helper.setContext(activity);
    }

    public void setCallback(final ShareCallback callback) {
        helper.setCommonListener(callback == null ? null : new OperationCallback() {
            @Override
            public void callBack(Map<String, Object> params) {
                callback.callBack(params);
            }
        });
    }

    /** Shares the link. */
    public void share(String url) {
        if (helper.getShareSdkState() == null) {
            helper.setShareSdkState(new ShareSDKState());
        }
        helper.setShareUrl(url);
        helper.shareLink();
    }
}
