package app.core.util;

/**
 * How long ago a server time was ("刚刚", "3分钟前", ...).
 */
public class TimeFormatUtils {

    public static String formatTime(String time) {
        return DateUtils.toFriendlyDate(time);
    }
}
