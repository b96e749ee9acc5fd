// Stand-in for the JiGuang JShare SDK (cn.jiguang.share), its third-party sign-in part: authorising with
// WeChat needs the vendor app and cloud, which this machine lacks. It answers "not signed in".
package cn.jiguang.share.android.api;

public class JShareInterface {

    /** Sign-in with the named platform fails at once: nobody is signed in. */
    public static void authorize(String platName, AuthListener listener) {
        if (listener != null) {
            listener.onError(new Platform(platName), Platform.ACTION_AUTHORIZING, -1,
                    new IllegalStateException("not signed in"));
        }
    }
}
