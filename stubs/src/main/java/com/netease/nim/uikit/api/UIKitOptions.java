// Stand-in for the NetEase IM (NIM) SDK and UIKit (com.netease.nim / com.netease.nimlib): the real SDK carries
// messages through NetEase's IM cloud, which can't be had here. This small working replacement keeps the
// IM in this process: accounts are names, messages sent are kept per session and shown in recent contacts.
package com.netease.nim.uikit.api;

/** The UIKit's settings: the bubble backgrounds, and whether read receipts are handled. */
public class UIKitOptions {
    public int messageLeftBackground = com.velvaria.R.drawable.nim_message_item_left_bg;
    public int messageRightBackground = com.velvaria.R.drawable.nim_message_item_right_bg;
    public boolean shouldHandleReceipt = true;
}
