// Stand-in for the Smack XMPP client (org.jivesoftware.smack): the app chats through an XMPP server that
// can't be had here. This small working replacement keeps the server in this process (LocalXmppServer):
// accounts, who is online, and messages waiting for accounts that are not; a message sent to an account
// on this machine reaches its listeners at once, or with a delay stamp when it next logs in.
package org.jivesoftware.smack;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.packet.DelayInformation;
import org.jivesoftware.smackx.packet.VCard;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The XMPP server of this machine, shared by every connection of the process. It starts with one
 * account, the server's manager "admin" (password "velvaria"), the account the app is set up to
 * look accounts up and register them with.
 */
public final class LocalXmppServer {

    private static final Map<String, String> accounts = new LinkedHashMap<>();
    private static final Map<String, VCard> vcards = new HashMap<>();
    private static final Map<String, List<XMPPConnection>> online = new HashMap<>();
    private static final Map<String, List<Message>> offline = new HashMap<>();

    static {
        accounts.put("admin", "velvaria");
    }

    private LocalXmppServer() {
    }

    public static synchronized void createAccount(String user, String password) throws XMPPException {
        if (user == null || user.isEmpty() || accounts.containsKey(user)) {
            throw new XMPPException("conflict: " + user);
        }
        accounts.put(user, password);
    }

    public static synchronized boolean accountExists(String user) {
        return accounts.containsKey(user);
    }

    static synchronized List<String> search(String text) {
        List<String> found = new ArrayList<>();
        for (String user : accounts.keySet()) {
            if (user.equals(text)) {
                found.add(user);
            }
        }
        return found;
    }

    static synchronized void authenticate(String user, String password) throws XMPPException {
        String pwd = accounts.get(user);
        if (pwd == null || !pwd.equals(password)) {
            throw new XMPPException("not-authorized: " + user);
        }
    }

    static void goOnline(String user, XMPPConnection connection) {
        List<Message> waiting;
        synchronized (LocalXmppServer.class) {
            online.computeIfAbsent(user, k -> new ArrayList<>()).add(connection);
            waiting = offline.remove(user);
        }
        if (waiting != null) {
            for (Message m : waiting) {
                connection.deliver(m);
            }
        }
    }

    static synchronized void goOffline(String user, XMPPConnection connection) {
        List<XMPPConnection> list = online.get(user);
        if (list != null) {
            list.remove(connection);
            if (list.isEmpty()) {
                online.remove(user);
            }
        }
    }

    static synchronized void saveVCard(String user, VCard card) {
        vcards.put(user, card);
    }

    /** Hands the message to the receiver's connections, or keeps it, stamped, until it logs in. */
    static void route(Message message) {
        String to = bareName(message.getTo());
        List<XMPPConnection> targets;
        synchronized (LocalXmppServer.class) {
            List<XMPPConnection> list = online.get(to);
            targets = list == null ? null : new ArrayList<>(list);
            if (targets == null || targets.isEmpty()) {
                Message kept = message.copy();
                kept.addExtension(new DelayInformation(new Date()));
                offline.computeIfAbsent(to, k -> new ArrayList<>()).add(kept);
                return;
            }
        }
        for (XMPPConnection c : targets) {
            c.deliver(message.copy());
        }
    }

    /** Forgets every account but the manager, and every message: a fresh server. */
    public static synchronized void reset() {
        accounts.clear();
        accounts.put("admin", "velvaria");
        vcards.clear();
        online.clear();
        offline.clear();
    }

    static String bareName(String jid) {
        if (jid == null) {
            return "";
        }
        int at = jid.indexOf('@');
        return at < 0 ? jid : jid.substring(0, at);
    }
}
