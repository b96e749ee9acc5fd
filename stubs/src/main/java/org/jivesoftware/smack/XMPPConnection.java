// Stand-in for the Smack XMPP client (org.jivesoftware.smack): the app chats through an XMPP server that
// can't be had here. This small working replacement keeps the server in this process (LocalXmppServer):
// accounts, who is online, and messages waiting for accounts that are not; a message sent to an account
// on this machine reaches its listeners at once, or with a delay stamp when it next logs in.
package org.jivesoftware.smack;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.packet.VCard;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class XMPPConnection {
    private final String serviceName;
    private boolean connected;
    private String user;
    private final List<PacketListener> listeners = new CopyOnWriteArrayList<>();

    public XMPPConnection(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void connect() throws XMPPException {
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isAuthenticated() {
        return user != null;
    }

    /** The logged-in account as user@service/resource, null before login. */
    public String getUser() {
        return user == null ? null : user + "@" + serviceName + "/Smack";
    }

    public void login(String username, String password) throws XMPPException {
        if (!connected) {
            throw new XMPPException("not connected");
        }
        LocalXmppServer.authenticate(username, password);
        user = username;
        LocalXmppServer.goOnline(username, this);
    }

    public void disconnect() {
        if (user != null) {
            LocalXmppServer.goOffline(user, this);
        }
        user = null;
        connected = false;
    }

    public AccountManager getAccountManager() {
        return new AccountManager(this);
    }

    public void addPacketListener(PacketListener listener, Object filter) {
        listeners.add(listener);
    }

    public void removePacketListener(PacketListener listener) {
        listeners.remove(listener);
    }

    public void sendPacket(Packet packet) {
        if (!isAuthenticated()) {
            throw new IllegalStateException("Not logged in to server.");
        }
        packet.setFrom(getUser());
        if (packet instanceof Message) {
            LocalXmppServer.route((Message) packet);
        }
    }

    void deliver(Message message) {
        for (PacketListener listener : listeners) {
            listener.processPacket(message);
        }
    }

    public void saveVCard(VCard card) throws XMPPException {
        if (user == null) {
            throw new XMPPException("not logged in");
        }
        LocalXmppServer.saveVCard(user, card);
    }

    public List<String> searchAccounts(String text) throws XMPPException {
        if (user == null) {
            throw new XMPPException("not logged in");
        }
        return LocalXmppServer.search(text);
    }
}
