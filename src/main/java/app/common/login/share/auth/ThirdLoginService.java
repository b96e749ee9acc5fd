/*
 * Starts JShare authorization for a platform name and relays the outcome to one stored listener.
 * That listener must be set before the reply arrives in order to hear it.
 */
package app.common.login.share.auth;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.BaseResponseInfo;

/**
 * Signs in with a third-party platform through JShare and hands the result to the listener set
 * with setAuthListener. A cancelled sign-in reports nothing.
 */
public class ThirdLoginService {

    /**
     * This field is read when JShare replies, not when authorize is called, so the listener in
     * place at reply time is the one told; a null listener drops the outcome.
     */
    private ThirdLoginListener authListener;

    public void setAuthListener(ThirdLoginListener listener) {
        authListener = listener;
    }

    public void authorize(String platformName) {
        JShareInterface.authorize(platformName, new AuthListener() {
            @Override
            public void onComplete(Platform platform, int action, BaseResponseInfo data) {
                if (authListener != null) {
                    // JShare's action value is passed on as the listener's requestCode.
                    authListener.onComplete(platform, action, data);
                }
            }

            @Override
            public void onError(Platform platform, int action, int errorCode, Throwable error) {
                if (authListener != null) {
                    // Only the throwable is passed on; the error code is dropped.
                    authListener.onError(platform, error);
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
    }
}
