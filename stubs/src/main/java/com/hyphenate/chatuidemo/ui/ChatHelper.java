// Stand-in for the Easemob IM helper (com.hyphenate.chatuidemo.ui.ChatHelper): Easemob sign-in
// needs the vendor's cloud, so this app is never signed in to it and logging out succeeds at once.
package com.hyphenate.chatuidemo.ui;

import com.hyphenate.EMCallBack;

public class ChatHelper {

    private static ChatHelper instance;

    public static synchronized ChatHelper getInstance() {
        if (instance == null) {
            instance = new ChatHelper();
        }
        return instance;
    }

    /** Not signed in, so there is nothing to leave; the callback, when given, hears success. */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
