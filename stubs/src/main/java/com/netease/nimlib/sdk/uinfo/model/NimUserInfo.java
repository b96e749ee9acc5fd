// Stand-in for the NetEase IM (NIM) SDK and UIKit (com.netease.nim / com.netease.nimlib): the real SDK carries
// messages through NetEase's IM cloud, which can't be had here. This small working replacement keeps the
// IM in this process: accounts are names, messages sent are kept per session and shown in recent contacts.
package com.netease.nimlib.sdk.uinfo.model;

/** An IM user's profile. */
public class NimUserInfo {
    private final String account;
    private final String name;
    private final String mobile;

    public NimUserInfo(String account, String name, String mobile) {
        this.account = account;
        this.name = name;
        this.mobile = mobile;
    }

    public String getAccount() { return account; }
    public String getName() { return name; }
    public String getMobile() { return mobile; }
}
