// Stand-in for the NetEase IM (NIM) SDK and UIKit (com.netease.nim / com.netease.nimlib): the real SDK carries
// messages through NetEase's IM cloud, which can't be had here. This small working replacement keeps the
// IM in this process: accounts are names, messages sent are kept per session and shown in recent contacts.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.LocalIm;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

/** The SDK's services: messages (MsgService), their observers (MsgServiceObserve) and the login state, kept in this process. */
public class NIMClient {

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        if (service == MsgService.class) {
            return (T) LocalIm.SERVICE;
        }
        if (service == MsgServiceObserve.class) {
            return (T) LocalIm.OBSERVE;
        }
        if (service == AuthServiceObserver.class) {
            return (T) AuthServiceObserver.INSTANCE;
        }
        throw new IllegalArgumentException("no such service here: " + service.getName());
    }
}
