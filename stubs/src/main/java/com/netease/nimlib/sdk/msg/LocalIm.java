// Stand-in for the NetEase IM (NIM) SDK and UIKit (com.netease.nim / com.netease.nimlib): the real SDK carries
// messages through NetEase's IM cloud, which can't be had here. This small working replacement keeps the
// IM in this process: accounts are names, messages sent are kept per session and shown in recent contacts.
package com.netease.nimlib.sdk.msg;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM of this machine: every message is kept once, under the two accounts of its P2P session;
 * each account's recent contacts are its sessions with their last message and unread count.
 */
public final class LocalIm {

    public static final Service SERVICE = new Service();
    public static final Observe OBSERVE = new Observe();

    private static final List<Msg> messages = new ArrayList<>();
    /** owner -> (contact -> unread) */
    private static final Map<String, Map<String, Integer>> unread = new LinkedHashMap<>();
    private static String chattingAccount = "";

    private LocalIm() {
    }

    /** Forgets every message: a fresh IM. */
    public static synchronized void reset() {
        messages.clear();
        unread.clear();
        chattingAccount = "";
    }

    static final class Msg implements IMMessage {
        private final String uuid = UUID.randomUUID().toString();
        private final String sessionId;
        private final SessionTypeEnum sessionType;
        private final MsgAttachment attachment;
        private final boolean tip;
        private String from;
        private String content;
        private long time = System.currentTimeMillis();
        private MsgStatusEnum status = MsgStatusEnum.sending;
        private CustomMessageConfig config;

        Msg(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment, boolean tip) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.content = content;
            this.attachment = attachment;
            this.tip = tip;
            this.from = NimUIKit.getAccount();
        }

        @Override public String getUuid() { return uuid; }
        @Override public String getSessionId() { return sessionId; }
        @Override public SessionTypeEnum getSessionType() { return sessionType; }
        @Override public String getFromAccount() { return from; }
        @Override public String getContent() { return content; }
        @Override public void setContent(String content) { this.content = content; }
        @Override public MsgAttachment getAttachment() { return attachment; }
        @Override public long getTime() { return time; }
        @Override public MsgStatusEnum getStatus() { return status; }
        @Override public void setStatus(MsgStatusEnum status) { this.status = status; }
        @Override public CustomMessageConfig getConfig() { return config; }
        @Override public void setConfig(CustomMessageConfig config) { this.config = config; }
        @Override public void setPushContent(String pushContent) { }
        @Override public void setPushPayload(Map<String, Object> pushPayload) { }
        @Override public void setClientAntiSpam(boolean clientAntiSpam) { }
        @Override public boolean isTip() { return tip; }

        /** The account at the other end of the session, seen from owner. */
        String peerOf(String owner) {
            return owner != null && owner.equals(sessionId) ? from : sessionId;
        }

        boolean belongsTo(String owner) {
            return owner != null && (owner.equals(from) || owner.equals(sessionId));
        }
    }

    private static final class Contact implements RecentContact {
        private final String contactId;
        private final Msg last;
        private final int unreadCount;

        Contact(String contactId, Msg last, int unreadCount) {
            this.contactId = contactId;
            this.last = last;
            this.unreadCount = unreadCount;
        }

        @Override public String getContactId() { return contactId; }
        @Override public SessionTypeEnum getSessionType() { return last.getSessionType(); }
        @Override public String getContent() { return last.getAttachment() != null ? "[卡片]" : last.getContent(); }
        @Override public long getTime() { return last.getTime(); }
        @Override public int getUnreadCount() { return unreadCount; }
    }

    public static final class Service implements MsgService {
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            String me = NimUIKit.getAccount();
            Msg msg = (Msg) message;
            if (me == null || me.isEmpty()) {
                msg.status = MsgStatusEnum.fail;
                return new InvocationFuture<>(false, null, 1000);
            }
            msg.from = me;
            msg.time = System.currentTimeMillis();
            msg.status = MsgStatusEnum.success;
            List<IMMessage> toTell;
            synchronized (LocalIm.class) {
                messages.add(msg);
                String to = msg.getSessionId();
                // The receiver's unread count grows unless it is the account on screen in this very session.
                boolean receiverLooking = to.equals(me) && me.equals(chattingAccount);
                if (!receiverLooking && (msg.config == null || msg.config.enableUnreadCount)) {
                    Map<String, Integer> counts = unread.computeIfAbsent(to, k -> new LinkedHashMap<>());
                    counts.put(me, counts.getOrDefault(me, 0) + 1);
                }
                toTell = to.equals(me) ? Collections.<IMMessage>singletonList(msg) : null;
            }
            if (toTell != null) {
                OBSERVE.tellReceived(toTell);
            }
            OBSERVE.tellRecent();
            return new InvocationFuture<>(true, null, 200);
        }

        @Override
        public void updateIMMessageStatus(IMMessage message) {
        }

        @Override
        public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
            Msg msg = (Msg) message;
            synchronized (LocalIm.class) {
                if (msg.from == null) {
                    msg.from = msg.getSessionId();
                }
                messages.add(msg);
            }
            if (notify) {
                OBSERVE.tellReceived(Collections.<IMMessage>singletonList(msg));
            }
            return new InvocationFuture<>(true, null, 200);
        }

        @Override
        public LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement) {
            return new LocalAntiSpamResult(0, content);
        }

        @Override
        public synchronized void setChattingAccount(String account, SessionTypeEnum sessionType) {
            synchronized (LocalIm.class) {
                chattingAccount = account == null ? "" : account;
                Map<String, Integer> counts = unread.get(NimUIKit.getAccount());
                if (counts != null && !chattingAccount.isEmpty()) {
                    counts.remove(chattingAccount);
                }
            }
        }

        @Override
        public int getTotalUnreadCount() {
            synchronized (LocalIm.class) {
                Map<String, Integer> counts = unread.get(NimUIKit.getAccount());
                int total = 0;
                if (counts != null) {
                    for (int n : counts.values()) {
                        total += n;
                    }
                }
                return total;
            }
        }

        @Override
        public List<IMMessage> queryMessageHistory(String sessionId, SessionTypeEnum sessionType) {
            String me = NimUIKit.getAccount();
            List<IMMessage> list = new ArrayList<>();
            synchronized (LocalIm.class) {
                for (Msg m : messages) {
                    if (m.belongsTo(me) && sessionId != null && sessionId.equals(m.peerOf(me))) {
                        list.add(m);
                    }
                }
            }
            return list;
        }

        @Override
        public List<RecentContact> queryRecentContacts() {
            String me = NimUIKit.getAccount();
            Map<String, Msg> last = new LinkedHashMap<>();
            synchronized (LocalIm.class) {
                for (Msg m : messages) {
                    if (m.belongsTo(me) && !m.isTip()) {
                        String peer = m.peerOf(me);
                        last.remove(peer);
                        last.put(peer, m);
                    }
                }
                Map<String, Integer> counts = unread.get(me);
                List<RecentContact> list = new ArrayList<>();
                for (Map.Entry<String, Msg> e : last.entrySet()) {
                    Integer n = counts == null ? null : counts.get(e.getKey());
                    list.add(0, new Contact(e.getKey(), e.getValue(), n == null ? 0 : n));
                }
                return list;
            }
        }
    }

    public static final class Observe implements MsgServiceObserve {
        private final List<Observer<List<IMMessage>>> received = new CopyOnWriteArrayList<>();
        private final List<Observer<List<MessageReceipt>>> receipts = new CopyOnWriteArrayList<>();
        private final List<Observer<CustomNotification>> notifications = new CopyOnWriteArrayList<>();
        private final List<Observer<List<RecentContact>>> recents = new CopyOnWriteArrayList<>();

        private static <T> void toggle(List<T> list, T item, boolean register) {
            if (register) {
                if (!list.contains(item)) {
                    list.add(item);
                }
            } else {
                list.remove(item);
            }
        }

        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            toggle(received, observer, register);
        }

        @Override
        public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
            toggle(receipts, observer, register);
        }

        @Override
        public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
            toggle(notifications, observer, register);
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            toggle(recents, observer, register);
        }

        void tellReceived(List<IMMessage> list) {
            for (Observer<List<IMMessage>> o : received) {
                o.onEvent(list);
            }
        }

        void tellRecent() {
            List<RecentContact> list = SERVICE.queryRecentContacts();
            for (Observer<List<RecentContact>> o : recents) {
                o.onEvent(list);
            }
        }
    }
}
