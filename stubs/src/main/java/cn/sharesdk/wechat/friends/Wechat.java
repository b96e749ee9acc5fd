// Stand-in for the ShareSDK third-party sign-in (cn.sharesdk): signing in with WeChat or QQ needs the vendor
// app and cloud, which this machine lacks. It answers "not signed in": no platform is ever authorised.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
