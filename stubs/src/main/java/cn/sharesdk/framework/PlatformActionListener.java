// Stand-in for the ShareSDK third-party sign-in (cn.sharesdk): signing in with WeChat or QQ needs the vendor
// app and cloud, which this machine lacks. Sign-in completes at once with an account that the stand-in makes for
// that platform (one per platform, kept while the program runs); no licence or pay check is passed by it.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
