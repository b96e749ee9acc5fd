// Stand-in for the JiGuang JShare SDK (cn.jiguang.share), its third-party sign-in part: authorising with
// WeChat needs the vendor app and cloud, which this machine lacks. It answers "not signed in".
package cn.jiguang.share.wechat;

public class Wechat {

    public static final String Name = "Wechat";
}
