package app.util;

import java.util.Date;

import app.core.util.DateUtils;

/**
 * Dates as text, and the lunar labels of the auspicious-day calendar.
 */
public class DateFormatter {

    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd";
    /** The pattern of the calendar's dates when their lunar date is looked up. */
    public static final String lunarFormat = "yyyy-MM-dd";

    public static String format(Date date, String pattern) {
        return DateUtils.formatDate(date, pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return DateUtils.formatDate(date, pattern);
    }

    /** The lunar date ("腊月初八") of text in the pattern. */
    public static String getLunarDate(String date, String pattern) {
        return DateUtils.getLunarDate(date, pattern);
    }

    /** The calendar-cell lunar label ("初八", or "腊月" on the month's first day). */
    public static String getLunarDay(String date, String pattern) {
        return DateUtils.getLunarDayLabel(date, pattern);
    }
}
