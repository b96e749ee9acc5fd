// Stand-in for the NetEase IM (NIM) SDK and UIKit (com.netease.nim / com.netease.nimlib): the real SDK carries
// messages through NetEase's IM cloud, which can't be had here. This small working replacement keeps the
// IM in this process: accounts are names, messages sent are kept per session and shown in recent contacts.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    String MSG_CHATTING_ACCOUNT_NONE = "";

    /** Sends from the logged-in account; fails with 1000 when none is logged in. */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    void updateIMMessageStatus(IMMessage message);

    /** Keeps the message in its session; with notify, the receive observers hear it. */
    InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify);

    LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement);

    /** The session on screen: its messages count as read. */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    int getTotalUnreadCount();

    /** The messages of the logged-in account's session with sessionId, oldest first. */
    List<IMMessage> queryMessageHistory(String sessionId, SessionTypeEnum sessionType);

    /** The logged-in account's sessions, latest first. */
    List<RecentContact> queryRecentContacts();
}
