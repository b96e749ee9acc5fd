// Stand-in for the Smack XMPP client (org.jivesoftware.smack): the app chats through an XMPP server that
// can't be had here. This small working replacement keeps the server in this process (LocalXmppServer):
// accounts, who is online, and messages waiting for accounts that are not; a message sent to an account
// on this machine reaches its listeners at once, or with a delay stamp when it next logs in.
package org.jivesoftware.smack.packet;

public class IQ extends Packet {

    public static class Type {
        public static final Type GET = new Type("get");
        public static final Type SET = new Type("set");
        public static final Type RESULT = new Type("result");
        public static final Type ERROR = new Type("error");

        private final String value;

        private Type(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    private Type type = Type.GET;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public String toXML() {
        return "<iq type=\"" + type + "\"/>";
    }
}
