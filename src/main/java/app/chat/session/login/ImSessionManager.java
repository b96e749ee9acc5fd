package app.chat.session.login;

import com.netease.nim.uikit.api.NimUIKit;

import app.chat.session.data.account.ImAccountCache;

/**
 * Logs the IM account in. On this machine any account with a token logs in: it becomes the
 * UIKit's account and is cached; the login callback hears the result.
 */
public class ImSessionManager {

    public interface LoginCallback {
        void onResult(boolean success);
    }

    private static final ImSessionManager INSTANCE = new ImSessionManager();
    private LoginCallback loginCallback;

    public static ImSessionManager getInstance() {
        return INSTANCE;
    }

    public void setLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void login(String account, String token) {
        boolean ok = account != null && account.length() > 0 && token != null && token.length() > 0;
        if (ok) {
            NimUIKit.setAccount(account);
            ImAccountCache.save(account, token);
        }
        LoginCallback callback = loginCallback;
        loginCallback = null;
        if (callback != null) {
            callback.onResult(ok);
        }
    }
}
