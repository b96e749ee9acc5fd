// Stand-in for the NetEase IM (NIM) SDK and UIKit (com.netease.nim / com.netease.nimlib): the real SDK carries
// messages through NetEase's IM cloud, which can't be had here. This small working replacement keeps the
// IM in this process: accounts are names, messages sent are kept per session and shown in recent contacts.
package com.netease.nimlib.sdk;

/** The IM login state. */
public enum StatusCode {
    UNLOGIN("未登录", true), LOGINED("已登录", false), KICKOUT("被踢下线", true);

    private final String desc;
    private final boolean wontAutoLogin;

    StatusCode(String desc, boolean wontAutoLogin) {
        this.desc = desc;
        this.wontAutoLogin = wontAutoLogin;
    }

    public String getDesc() {
        return desc;
    }

    /** A state the SDK does not log in again from by itself. */
    public boolean wontAutoLogin() {
        return wontAutoLogin;
    }
}
