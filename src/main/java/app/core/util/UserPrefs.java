package app.core.util;

/**
 * The signed-in user's id, "" when nobody is signed in.
 */
public class UserPrefs {

    public static String getUid() {
        return StringUtils.getUid();
    }
}
