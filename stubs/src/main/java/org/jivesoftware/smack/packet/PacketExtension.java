// Stand-in for the Smack XMPP client (org.jivesoftware.smack): the app chats through an XMPP server that
// can't be had here. This small working replacement keeps the server in this process (LocalXmppServer):
// accounts, who is online, and messages waiting for accounts that are not; a message sent to an account
// on this machine reaches its listeners at once, or with a delay stamp when it next logs in.
package org.jivesoftware.smack.packet;

public interface PacketExtension {
    String getElementName();

    String getNamespace();
}
