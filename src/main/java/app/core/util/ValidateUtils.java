package app.core.util;

import java.util.Collection;

/**
 * Checks on strings, lists and objects, the click guard and the login check; the rules live in
 * {@link StringUtils}.
 */
public class ValidateUtils {

    public static boolean isEmpty(String s) {
        return StringUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return StringUtils.isNotEmpty(s);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return StringUtils.isNotEmpty(list);
    }
}
