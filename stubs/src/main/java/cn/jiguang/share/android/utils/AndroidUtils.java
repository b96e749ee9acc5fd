// Stand-in for the JiGuang JShare SDK (cn.jiguang.share), its share part: sharing needs the vendor's share
// cloud and the target apps (WeChat, QQ), which this machine lacks. JShareInterface.share shares nothing and
// reports every share back as not completed: onCancel on the PlatActionListener.
package cn.jiguang.share.android.utils;

import android.content.Context;

public class AndroidUtils {

    /** The id of the app's string resource of that name, or 0 where there is none. */
    public static int getStringRes(Context context, String name) {
        if (context == null || name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
