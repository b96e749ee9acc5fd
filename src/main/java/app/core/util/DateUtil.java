package app.core.util;

import java.util.Date;

/**
 * A server time read and shown as "yyyy-MM-dd HH:mm:ss" (see {@link DateUtils}).
 */
public class DateUtil {

    public static Date parseDate(String time) {
        return DateUtils.parse(time);
    }

    public static String formatDate(Date date) {
        return DateUtils.format(date);
    }
}
