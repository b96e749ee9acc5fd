// Stand-in for the JiGuang JShare SDK (cn.jiguang.share), its third-party sign-in part: authorising with
// WeChat needs the vendor app and cloud, which this machine lacks. It answers "not signed in".
package cn.jiguang.share.android.api;

public class Platform {

    public static final int ACTION_AUTHORIZING = 1;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
