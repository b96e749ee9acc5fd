// Stand-in for the JiGuang JShare SDK (cn.jiguang.share), its share part: sharing needs the vendor's share
// cloud and the target apps (WeChat, QQ), which this machine lacks. JShareInterface.share shares nothing and
// reports every share back as not completed: onCancel on the PlatActionListener.
package cn.jiguang.share.android.api;

import java.util.HashMap;

public interface PlatActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> data);

    void onError(Platform platform, int action, int errorCode, Throwable error);

    void onCancel(Platform platform, int action);
}
