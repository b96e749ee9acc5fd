package com.velvaria.utils;

import java.util.Date;

import app.core.util.DateUtils;

/**
 * Server times of comments, tasks and browse records read and shown (see {@link DateUtils}).
 */
public class DateUtils2 {

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return DateUtils.format(DateUtils.DATE_PATTERN);
    }

    /** Unix seconds (or a date text) as a Date; null when it is neither. */
    public static Date parseTimestamp(String time) {
        return DateUtils.parse(time);
    }

    public static Date parseDate(String time) {
        return DateUtils.parse(time);
    }

    /** "yyyy-MM-dd"; "" for null. */
    public static String formatDate(Date date) {
        return DateUtils.formatDate(date, DateUtils.DATE_PATTERN);
    }

    /** How long ago ("刚刚", "3分钟前", ...). */
    public static String formatTime(String time) {
        return DateUtils.toFriendlyDate(time);
    }

    /** Text in one pattern shown in another; "" when it does not parse. */
    public static String formatDate(String fromPattern, String time, String toPattern) {
        return DateUtils.convertFormat(fromPattern, time, toPattern);
    }

    public static String convertFormat(String fromPattern, String time, String toPattern) {
        return DateUtils.convertFormat(fromPattern, time, toPattern);
    }

    public static String convert(String fromPattern, String time, String toPattern) {
        return DateUtils.convertFormat(fromPattern, time, toPattern);
    }
}
