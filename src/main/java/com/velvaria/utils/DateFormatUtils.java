package com.velvaria.utils;

import app.core.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Now as text, and a wedding date shown with its lunar date and weekday.
 */
public class DateFormatUtils {

    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String formatNow(String pattern) {
        return DateUtils.format(pattern);
    }

    public static String format(String pattern) {
        return DateUtils.format(pattern);
    }

    public static String getCurrentTime(String pattern) {
        return DateUtils.format(pattern);
    }

    /** Text in the pattern shown as "yyyy-MM-dd"; "" when it does not parse. */
    public static String formatDate(String date, String pattern) {
        return DateUtils.convertFormat(pattern, date, DATE_PATTERN);
    }

    /** The lunar date ("腊月初八") of text in the pattern. */
    public static String toLunarDate(String date, String pattern) {
        return DateUtils.getLunarDate(date, pattern);
    }

    /** As toLunarDate, but text that does not parse in the pattern throws. */
    public static String getLunarDate(String date, String pattern) throws ParseException {
        new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        return DateUtils.getLunarDate(date, pattern);
    }

    /** The weekday ("星期六") of text in the pattern. */
    public static String getLunarDayInfo(String date, String pattern) {
        return DateUtils.getWeekday(date, pattern);
    }
}
