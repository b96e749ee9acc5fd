// Stand-in for the NetEase IM (NIM) SDK and UIKit (com.netease.nim / com.netease.nimlib): the real SDK carries
// messages through NetEase's IM cloud, which can't be had here. This small working replacement keeps the
// IM in this process: accounts are names, messages sent are kept per session and shown in recent contacts.
package com.netease.nim.uikit.api.model.user;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/** Profiles of IM users; this machine keeps none, so a look-up answers no profile. */
public class IUserInfoProvider {
    public void getUserInfoAsync(String account, SimpleCallback<NimUserInfo> callback) {
        if (callback != null) {
            callback.onResult(false, null, 404);
        }
    }
}
