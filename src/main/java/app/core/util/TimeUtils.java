package app.core.util;

import com.velvaria.app.GaudetenetApplication;
import com.velvaria.utils.DensityUtils;

/**
 * The screen width for layouts computed outside a screen, and the time helpers of the task and
 * question pages (see {@link DateUtils}).
 */
public class TimeUtils {

    public static int getScreenWidth() {
        return DensityUtils.getScreenWidth(GaudetenetApplication.getAppContext());
    }

    /** How long ago a server time was ("刚刚", "3分钟前", ...). */
    public static String formatTime(String time) {
        return DateUtils.toFriendlyDate(time);
    }

    /** Now, in the given pattern. */
    public static String getDateFormat(String pattern) {
        return DateUtils.format(pattern);
    }

    /** Whole days from the first date to the second. */
    public static long daysBetween(String from, String to) {
        return DateUtils.daysBetween(from, to);
    }
}
