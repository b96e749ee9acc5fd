// Stand-in for the Smack XMPP client (org.jivesoftware.smack): the app chats through an XMPP server that
// can't be had here. This small working replacement keeps the server in this process (LocalXmppServer):
// accounts, who is online, and messages waiting for accounts that are not; a message sent to an account
// on this machine reaches its listeners at once, or with a delay stamp when it next logs in.
package org.jivesoftware.smack.packet;

public class Message extends Packet {

    public enum Type { normal, chat, groupchat, headline, error }

    private Type type = Type.normal;
    private String body;

    public Message() {
    }

    public Message(String to, Type type) {
        setTo(to);
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /** A copy for the receiving side, so the sender's object is never shared. */
    public Message copy() {
        Message m = new Message(getTo(), type);
        m.setFrom(getFrom());
        m.setBody(body);
        m.getProperties().putAll(getProperties());
        return m;
    }

    @Override
    public String toXML() {
        return "<message to=\"" + getTo() + "\" from=\"" + getFrom() + "\" type=\"" + type + "\"><body>"
                + (body == null ? "" : body) + "</body></message>";
    }
}
