package com.velvaria.utils;

import java.util.Calendar;
import java.util.Date;

import app.core.util.DateUtils;

/**
 * Dates of the day picker and the auspicious-day calendar, as text in a given pattern.
 */
public class DateTimeHelper {

    public static final String DATE_TIME_FORMAT_DEFAULT = "yyyy-MM-dd";

    /** Today in the pattern. */
    public static String getCurrentDate(String pattern) {
        return DateUtils.format(pattern);
    }

    public static String formateCurrentDate(String pattern) {
        return DateUtils.format(pattern);
    }

    /** The date moved by amount units of the Calendar field; the text itself when it does not parse. */
    public static String getOffsetDate(String date, int field, int amount, String pattern) {
        Date d = DateUtils.parseDate(date, pattern);
        if (d == null) {
            return date;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(field, amount);
        return DateUtils.formatDate(c.getTime(), pattern);
    }

    /** Whole days from the first date to the second, both in the pattern. */
    public static int daysBetween(String from, String to, String pattern) {
        Date start = DateUtils.parseDate(from, pattern);
        Date end = DateUtils.parseDate(to, pattern);
        if (start == null || end == null) {
            return 0;
        }
        return (int) DateUtils.daysBetween(DateUtils.format(start), DateUtils.format(end));
    }

    /** "yyyy-MM-dd" as "MM月dd日". */
    public static String getMonthDayTime(String date) {
        return DateUtils.toMonthDay(date);
    }

    /** The calendar-cell lunar label of the date ("初八", or "腊月" on the first day). */
    public static String getLunarCalendar(String date, String pattern) {
        return DateUtils.getLunarDayLabel(date, pattern);
    }
}
