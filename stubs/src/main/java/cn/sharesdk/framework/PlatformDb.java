// Stand-in for the ShareSDK third-party sign-in (cn.sharesdk): signing in with WeChat or QQ needs the vendor
// app and cloud, which this machine lacks. Sign-in completes at once with an account that the stand-in makes for
// that platform (one per platform, kept while the program runs); no licence or pay check is passed by it.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** The signed-in user's data of a platform: the platform's account once authorised, empty before. */
public class PlatformDb {

    /** The account made for each platform, by platform name. */
    private static final Map<String, String[]> ACCOUNTS = new HashMap<>();

    private final String platform;
    private String[] account;

    PlatformDb(String platform) {
        this.platform = platform;
    }

    /** Fills in the platform's account: id, name, icon, gender ("m") and token. */
    void signIn() {
        synchronized (ACCOUNTS) {
            account = ACCOUNTS.get(platform);
            if (account == null) {
                String id = UUID.randomUUID().toString().replace("-", "");
                account = new String[] {platform.toLowerCase() + "_" + id.substring(0, 20),
                        platform + "用户" + id.substring(0, 4), "", "m", id};
                ACCOUNTS.put(platform, account);
            }
        }
    }

    void signOut() {
        account = null;
    }

    boolean isSignedIn() {
        return account != null;
    }

    private String field(int i) {
        return account == null ? "" : account[i];
    }

    public String getUserId() {
        return field(0);
    }

    public String getUserName() {
        return field(1);
    }

    public String getUserIcon() {
        return field(2);
    }

    public String getUserGender() {
        return field(3);
    }

    public String getToken() {
        return field(4);
    }
}
