package app.common.login.share.auth;

import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.BaseResponseInfo;

/**
 * The outcome of a third-party sign-in: onComplete with the platform's reply (an AccessTokenInfo
 * carries the openid), or onError with its cause.
 */
public interface ThirdLoginListener {

    void onError(Platform platform, Throwable throwable);

    boolean onComplete(Platform platform, int requestCode, BaseResponseInfo data);
}
