// Stand-in for the NetEase IM (NIM) SDK and UIKit (com.netease.nim / com.netease.nimlib): the real SDK carries
// messages through NetEase's IM cloud, which can't be had here. This small working replacement keeps the
// IM in this process: accounts are names, messages sent are kept per session and shown in recent contacts.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

/** Tells the login state: at once on registering, as the real SDK does. */
public class AuthServiceObserver {
    public static final AuthServiceObserver INSTANCE = new AuthServiceObserver();

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        if (register && observer != null) {
            String account = com.netease.nim.uikit.api.NimUIKit.getAccount();
            observer.onEvent(account == null || account.isEmpty() ? StatusCode.UNLOGIN : StatusCode.LOGINED);
        }
    }
}
