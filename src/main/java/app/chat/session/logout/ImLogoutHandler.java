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
