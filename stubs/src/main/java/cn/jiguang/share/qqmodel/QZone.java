// Stand-in for the JiGuang JShare SDK (cn.jiguang.share), its share part: sharing needs the vendor's share
// cloud and the target apps (WeChat, QQ), which this machine lacks. JShareInterface.share shares nothing and
// reports every share back as not completed: onCancel on the PlatActionListener.
package cn.jiguang.share.qqmodel;

public class QZone {

    public static final String Name = "QZone";
}
