// Stand-in for the Smack XMPP client (org.jivesoftware.smack): the app chats through an XMPP server that
// can't be had here. This small working replacement keeps the server in this process (LocalXmppServer):
// accounts, who is online, and messages waiting for accounts that are not; a message sent to an account
// on this machine reaches its listeners at once, or with a delay stamp when it next logs in.
package org.jivesoftware.smack.packet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Packet {
    private String from;
    private String to;
    private final Map<String, Object> properties = new LinkedHashMap<>();
    private final List<PacketExtension> extensions = new ArrayList<>();

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public PacketExtension getExtension(String elementName, String namespace) {
        for (PacketExtension e : extensions) {
            if (e.getElementName().equals(elementName) && e.getNamespace().equals(namespace)) {
                return e;
            }
        }
        return null;
    }

    public void addExtension(PacketExtension extension) {
        extensions.add(extension);
    }

    public abstract String toXML();
}
