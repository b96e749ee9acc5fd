// Stand-in for the ShareSDK third-party sign-in (cn.sharesdk): signing in with WeChat or QQ needs the vendor
// app and cloud, which this machine lacks. It answers "not signed in": no platform is ever authorised.
package cn.sharesdk.framework;

/** The signed-in user's data of a platform: always empty, as nobody is signed in. */
public class PlatformDb {

    public String getUserId() {
        return "";
    }

    public String getUserName() {
        return "";
    }

    public String getUserIcon() {
        return "";
    }

    public String getUserGender() {
        return "";
    }

    public String getToken() {
        return "";
    }
}
