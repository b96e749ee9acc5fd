// Stand-in for the NetEase IM (NIM) SDK and UIKit (com.netease.nim / com.netease.nimlib): the real SDK carries
// messages through NetEase's IM cloud, which can't be had here. This small working replacement keeps the
// IM in this process: accounts are names, messages sent are kept per session and shown in recent contacts.
package app.chat.session.logout;

import com.netease.nim.uikit.api.NimUIKit;

import app.chat.session.data.account.ImAccountCache;

/** Logs the IM account out and forgets it. */
public class ImLogoutHandler {

    public static void logout() {
        NimUIKit.setAccount(null);
        ImAccountCache.clear();
    }

    /** The same, when the app's own account logs out. */
    public static void onLogout() {
        logout();
    }
}
