// Stand-in for the NetEase IM (NIM) SDK and UIKit (com.netease.nim / com.netease.nimlib): the real SDK carries
// messages through NetEase's IM cloud, which can't be had here. This small working replacement keeps the
// IM in this process: accounts are names, messages sent are kept per session and shown in recent contacts.
package com.netease.nim.uikit.business.session.module;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** A chat session on screen: its activity, partner, kind and screen. */
public class Container {
    public final Activity activity;
    public final String account;
    public final SessionTypeEnum sessionType;
    public final ModuleProxy proxy;
    public final boolean proxySend;

    public Container(Activity activity, String account, SessionTypeEnum sessionType, ModuleProxy proxy, boolean proxySend) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.proxy = proxy;
        this.proxySend = proxySend;
    }
}
