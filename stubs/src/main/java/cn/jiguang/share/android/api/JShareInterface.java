// Stand-in for the JiGuang JShare SDK (cn.jiguang.share), its third-party sign-in part: authorising with
// WeChat needs the vendor app and cloud, which this machine lacks. It answers "not signed in".
// Its share part: sharing needs the vendor's share cloud and the target apps, so share() shares nothing and
// reports back a share that was not completed (onCancel on the PlatActionListener).
package cn.jiguang.share.android.api;

public class JShareInterface {

    /** Sign-in with the named platform fails at once: nobody is signed in. */
    public static void authorize(String platName, AuthListener listener) {
        if (listener != null) {
            listener.onError(new Platform(platName), Platform.ACTION_AUTHORIZING, -1,
                    new IllegalStateException("not signed in"));
        }
    }

    /** The share is not made: the listener, where there is one, hears at once that it was cancelled. */
    public static void share(String platName, ShareParams shareParams, PlatActionListener listener) {
        if (listener != null) {
            listener.onCancel(new Platform(platName), ACTION_SHARE);
        }
    }

    private static final int ACTION_SHARE = 9;
}
