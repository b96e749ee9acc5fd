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
