// Stand-in for the Smack XMPP client (org.jivesoftware.smack): the app chats through an XMPP server that
// can't be had here. This small working replacement keeps the server in this process (LocalXmppServer):
// accounts, who is online, and messages waiting for accounts that are not; a message sent to an account
// on this machine reaches its listeners at once, or with a delay stamp when it next logs in.
package org.jivesoftware.smackx.search;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

import java.util.List;

/** Finds the account of that name (the server's user search by user name). */
public class UserSearchManager {
    private final XMPPConnection connection;

    public UserSearchManager(XMPPConnection connection) {
        this.connection = connection;
    }

    public List<String> searchUsers(String text) throws XMPPException {
        return connection.searchAccounts(text);
    }
}
