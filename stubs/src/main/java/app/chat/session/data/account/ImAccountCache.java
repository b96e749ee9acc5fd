// Stand-in for the NetEase IM (NIM) SDK and UIKit (com.netease.nim / com.netease.nimlib): the real SDK carries
// messages through NetEase's IM cloud, which can't be had here. This small working replacement keeps the
// IM in this process: accounts are names, messages sent are kept per session and shown in recent contacts.
package app.chat.session.data.account;

/** The IM account and token of the last successful login, null until one. */
public class ImAccountCache {
    private static String account;
    private static String token;

    public static String getAccount() {
        return account;
    }

    public static String getToken() {
        return token;
    }

    public static void save(String account, String token) {
        ImAccountCache.account = account;
        ImAccountCache.token = token;
    }

    public static void clear() {
        account = null;
        token = null;
    }
}
