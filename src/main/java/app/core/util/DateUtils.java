package app.core.util;

import android.icu.util.ChineseCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and formatting for the lists: server times ("yyyy-MM-dd HH:mm:ss" text or Unix
 * seconds), relative times ("3分钟前"), month-day labels and the lunar date of a wedding day.
 */
public class DateUtils {

    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] LUNAR_DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static SimpleDateFormat formatter(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /** Now, in the given pattern. */
    public static String format(String pattern) {
        return formatter(pattern).format(new Date());
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return format(DATE_PATTERN);
    }

    public static String getCurrentDate(String pattern) {
        return format(pattern);
    }

    /** The date as "yyyy-MM-dd HH:mm:ss"; "" for null. */
    public static String format(Date date) {
        return formatDate(date, DATE_TIME_PATTERN);
    }

    public static String formatDate(Date date, String pattern) {
        return date == null ? "" : formatter(pattern).format(date);
    }

    /** The date part ("yyyy-MM-dd") of a server time; the text itself when it is no date. */
    public static String formatDate(String time) {
        Date date = parse(time);
        return date == null ? StringUtils.nullToEmpty(time) : formatDate(date, DATE_PATTERN);
    }

    /** Re-formats text from one pattern into another; "" when it does not parse. */
    public static String formatDate(String fromPattern, String time, String toPattern) {
        return convertFormat(fromPattern, time, toPattern);
    }

    public static String convertFormat(String fromPattern, String time, String toPattern) {
        Date date = parseDate(time, fromPattern);
        return date == null ? "" : formatDate(date, toPattern);
    }

    /** null when the text does not match the pattern. */
    public static Date parseDate(String time, String pattern) {
        if (StringUtils.isEmpty(time)) {
            return null;
        }
        try {
            return formatter(pattern).parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A server time: Unix seconds (10 digits) or milliseconds (13 digits), or "yyyy-MM-dd
     * HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" text. null when it is none of these.
     */
    public static Date parse(String time) {
        if (StringUtils.isEmpty(time)) {
            return null;
        }
        String t = time.trim();
        if (t.matches("\\d{9,13}")) {
            long value = Long.parseLong(t);
            return new Date(t.length() <= 10 ? value * 1000L : value);
        }
        Date date = parseDate(t, DATE_TIME_PATTERN);
        if (date == null) {
            date = parseDate(t, "yyyy-MM-dd HH:mm");
        }
        if (date == null) {
            date = parseDate(t, DATE_PATTERN);
        }
        return date;
    }

    public static Date parseTime(String time) {
        return parse(time);
    }

    public static Date parseTime(String time, String pattern) {
        return parseDate(time, pattern);
    }

    /** "MM-dd HH:mm" */
    public static String formatTime(Date date) {
        return formatDate(date, "MM-dd HH:mm");
    }

    public static String formatTime(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    /** A Unix time (seconds) as "yyyy-MM-dd HH:mm:ss"; other text stays as it is. */
    public static String formatTimestamp(String time) {
        if (time != null && time.trim().matches("\\d{9,13}")) {
            return format(parse(time));
        }
        return StringUtils.nullToEmpty(time);
    }

    /** A Unix time (seconds) as "yyyy-MM-dd". */
    public static String timestampToDate(String time) {
        Date date = parse(time);
        return date == null ? "" : formatDate(date, DATE_PATTERN);
    }

    /** "yyyy-MM-dd..." as "MM月dd日". */
    public static String toMonthDay(String time) {
        Date date = parse(time);
        return date == null ? "" : formatDate(date, "MM月dd日");
    }

    /**
     * How long ago: under a minute "刚刚", then "n分钟前", "n小时前", "昨天", "n天前" up to a week,
     * then the date ("MM-dd" this year, "yyyy-MM-dd" before).
     */
    public static String toFriendlyDate(String time) {
        Date date = parse(time);
        if (date == null) {
            return StringUtils.nullToEmpty(time);
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (diff < 2 * DAY) {
            return "昨天";
        }
        if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        return formatDate(date, now.get(Calendar.YEAR) == then.get(Calendar.YEAR) ? "MM-dd" : DATE_PATTERN);
    }

    public static String getDisplayTime(String time) {
        return toFriendlyDate(time);
    }

    public static String formatRelativeTime(String time) {
        return toFriendlyDate(time);
    }

    public static String formatCreateTime(String time) {
        return toFriendlyDate(time);
    }

    /** Whole days from the first date to the second (negative when the second is earlier). */
    public static long daysBetween(String from, String to) {
        Date start = parse(from);
        Date end = parse(to);
        if (start == null || end == null) {
            return 0;
        }
        return (startOfDay(end) - startOfDay(start)) / DAY;
    }

    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** "星期一"... for text in the given pattern; "" when it does not parse. */
    public static String getWeekday(String time, String pattern) {
        Date date = parseDate(time, pattern);
        if (date == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return WEEKDAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** The lunar date of text in the given pattern, as "腊月初八"; "" when it does not parse. */
    public static String getLunarDate(String time, String pattern) {
        Date date = parseDate(time, pattern);
        return date == null ? "" : toLunar(date);
    }

    /** The lunar month and day of a date, as "闰四月十五" / "正月初一". */
    public static String toLunar(Date date) {
        ChineseCalendar lunar = new ChineseCalendar(date);
        int month = lunar.get(ChineseCalendar.MONTH);
        int day = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        return (leap ? "闰" : "") + LUNAR_MONTHS[month] + "月" + lunarDay(day);
    }

    /** The calendar-cell label of a date: the lunar day ("初八"), or the month ("腊月") on its first day. */
    public static String getLunarDayLabel(String time, String pattern) {
        Date date = parseDate(time, pattern);
        if (date == null) {
            return "";
        }
        ChineseCalendar lunar = new ChineseCalendar(date);
        int day = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        if (day == 1) {
            boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
            return (leap ? "闰" : "") + LUNAR_MONTHS[lunar.get(ChineseCalendar.MONTH)] + "月";
        }
        return lunarDay(day);
    }

    /** The lunar day name: 初一 ... 初十, 十一 ... 二十, 廿一 ... 三十. */
    public static String lunarDay(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return LUNAR_DAY_TENS[day / 10] + DIGITS[day % 10 - 1];
    }
}
