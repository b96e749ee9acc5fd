// Small replacement of haibin's CalendarView (com.haibin.calendarview), written from the app's callers: only the members they use.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.velvaria.widget.KCalendar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Month calendar (CalendarView library API, not served by Maven Central) shown by a KCalendar: a
 * date range, marked ("scheme") days, and a listener told the day picked, or that a day outside
 * the range was picked.
 */
public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final KCalendar monthView;
    private final Map<String, Calendar> schemeDates = new HashMap<>();
    private int minYear = 1971, minMonth = 1, minDay = 1, maxYear = 2055, maxMonth = 12, maxDay = 31;
    private OnCalendarSelectListener onCalendarSelectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * attrs reach only FrameLayout, so a range or style set in layout XML is ignored; the library
     * reads its own attributes here. The range comes only from the field defaults or from
     * setRange.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        monthView = new KCalendar(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthView.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
            @Override
            public void onCalendarClick(int row, int col, String dateFormat) {
                select(parse(dateFormat), true);
            }
        });
    }

    private static Calendar parse(String date) {
        String[] parts = date.split("-");
        Calendar c = new Calendar();
        c.setYear(Integer.parseInt(parts[0]));
        c.setMonth(Integer.parseInt(parts[1]));
        c.setDay(Integer.parseInt(parts[2]));
        return c;
    }

    private boolean inRange(Calendar c) {
        String s = c.toString();
        Calendar min = new Calendar();
        min.setYear(minYear);
        min.setMonth(minMonth);
        min.setDay(minDay);
        Calendar max = new Calendar();
        max.setYear(maxYear);
        max.setMonth(maxMonth);
        max.setDay(maxDay);
        return s.compareTo(min.toString()) >= 0 && s.compareTo(max.toString()) <= 0;
    }

    private void select(Calendar c, boolean isClick) {
        if (onCalendarSelectListener == null) {
            return;
        }
        if (inRange(c)) {
            Calendar scheme = schemeDates.get(c.toString());
            if (scheme != null) {
                c.setScheme(scheme.getScheme());
                c.setSchemeColor(scheme.getSchemeColor());
            }
            onCalendarSelectListener.onCalendarSelect(c, isClick);
        } else {
            onCalendarSelectListener.onCalendarOutOfRange(c);
        }
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        this.minYear = minYear;
        this.minMonth = minYearMonth;
        this.minDay = minYearDay;
        this.maxYear = maxYear;
        this.maxMonth = maxYearMonth;
        this.maxDay = maxYearDay;
    }

    /** Shows the month of the given day and selects it. */
    public void scrollToCalendar(int year, int month, int day) {
        monthView.showCalendar(year, month);
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        select(c, false);
    }

    /** Today's year. */
    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /** Today's month, 1 to 12. */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.onCalendarSelectListener = listener;
    }

    /** Marks the days given (keys "yyyyMMdd"); their scheme text goes under the day number. */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemeDates.clear();
        if (map != null) {
            schemeDates.putAll(map);
        }
        List<String> marks = new ArrayList<>();
        Map<String, String> texts = new HashMap<>();
        for (Calendar c : schemeDates.values()) {
            String date = String.format(java.util.Locale.US, "%04d-%02d-%02d", c.getYear(), c.getMonth(), c.getDay());
            marks.add(date);
            if (c.getScheme() != null) {
                texts.put(date, c.getScheme());
            }
        }
        monthView.removeAllMarks();
        monthView.addMarks(marks, 0, true);
        monthView.addAllNongLis(texts);
    }

    public void clearSchemeDate() {
        schemeDates.clear();
        monthView.removeAllMarks();
    }
}
