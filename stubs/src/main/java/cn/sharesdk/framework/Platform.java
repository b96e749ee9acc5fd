// Stand-in for the ShareSDK third-party sign-in (cn.sharesdk): signing in with WeChat or QQ needs the vendor
// app and cloud, which this machine lacks. Sign-in completes at once with an account that the stand-in makes for
// that platform (one per platform, kept while the program runs); no licence or pay check is passed by it.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    public boolean isAuthValid() {
        return db.isSignedIn();
    }

    /** Signs in with the platform's account and answers the signed-in user's info. */
    public void showUser(String account) {
        db.signIn();
        if (listener != null) {
            HashMap<String, Object> res = new HashMap<>();
            res.put("id", db.getUserId());
            res.put("nickname", db.getUserName());
            res.put("gender", db.getUserGender());
            listener.onComplete(this, ACTION_USER_INFOR, res);
        }
    }

    public void authorize() {
        db.signIn();
        if (listener != null) {
            listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<>());
        }
    }

    public void removeAccount() {
        db.signOut();
    }

    public void removeAccount(boolean removeCookie) {
        db.signOut();
    }
}
