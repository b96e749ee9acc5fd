// Stand-in for the JiGuang JShare SDK (cn.jiguang.share), its third-party sign-in part: authorising with
// WeChat needs the vendor app and cloud, which this machine lacks. It answers "not signed in".
package cn.jiguang.share.android.api;

import cn.jiguang.share.android.model.BaseResponseInfo;

public abstract class AuthListener {

    public abstract void onComplete(Platform platform, int action, BaseResponseInfo data);

    public abstract void onError(Platform platform, int action, int errorCode, Throwable error);

    public abstract void onCancel(Platform platform, int action);
}
