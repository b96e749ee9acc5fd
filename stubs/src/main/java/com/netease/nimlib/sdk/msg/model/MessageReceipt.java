// Stand-in for the NetEase IM (NIM) SDK and UIKit (com.netease.nim / com.netease.nimlib): the real SDK carries
// messages through NetEase's IM cloud, which can't be had here. This small working replacement keeps the
// IM in this process: accounts are names, messages sent are kept per session and shown in recent contacts.
package com.netease.nimlib.sdk.msg.model;

/** The other side has read the session up to time. */
public class MessageReceipt {
    private final String sessionId;
    private final long time;

    public MessageReceipt(String sessionId, long time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    public String getSessionId() { return sessionId; }
    public long getTime() { return time; }
}
