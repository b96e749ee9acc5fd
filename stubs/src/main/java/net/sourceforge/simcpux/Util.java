package net.sourceforge.simcpux;

/**
 * Stand-in for the HTTP helper of WeChat's pay sample (net.sourceforge.simcpux.Util): the pay flow
 * posts its prepay order to WeChat's pay server, which can't be had here. The post is never sent
 * and there is no reply, so every pay flow ends unpaid.
 */
public final class Util {

    private Util() {
    }

    /** No reply: the order is not placed. */
    public static byte[] httpPost(String url, String entity) {
        return null;
    }
}
