/*
 * Draws a month as a grid of TextViews inside a ViewFlipper that has one page. init builds a
 * week-day header starting on Sunday and a 6×7 grid of 48 dp cells, then shows the current month.
 * setCalendarDate alone fills every cell, using calendarYear, calendarMonth and three maps keyed
 * by date string: marks colour the day number, day backgrounds replace the cell background, and
 * lunar texts add a second line. Every setter that changes the month or a map redraws the whole
 * grid at once, and a tap on a cell reports its row, column and date string.
 */
package com.velvaria.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Month calendar: a week-day header and six rows of seven days (with the ends of the previous
 * and next months greyed). Each day shows its number and, when given, its lunar text; days can
 * be marked and given a background. Dates are "yyyy-MM-dd".
 */
public class KCalendar extends ViewFlipper {

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);
    }

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }

    private static final int ROWS = 6;
    private static final int COLS = 7;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private int calendarYear;
    /**
     * The month is 1-based, from 1 to 12, unlike Calendar.MONTH.
     */
    private int calendarMonth;
    /**
     * Date string of each cell from the last fill, read when a cell is tapped.
     */
    private final String[][] dates = new String[ROWS][COLS];
    private final TextView[][] cells = new TextView[ROWS][COLS];
    /**
     * Only whether a date is present as a key decides its mark colour.
     */
    private final Map<String, Integer> marksMap = new HashMap<>();
    /**
     * Background resource id per date; it takes precedence over unSelectedBgResId.
     */
    private final Map<String, Integer> dayBgColorMap = new HashMap<>();
    private final Map<String, String> nongLiMap = new HashMap<>();
    /**
     * 0 means no default background for the days of the shown month.
     */
    private int unSelectedBgResId = 0;
    private OnCalendarClickListener onCalendarClickListener;
    private OnCalendarDateChangedListener onCalendarDateChangedListener;

    public KCalendar(Context context) {
        super(context);
        init(context);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LinearLayout month = new LinearLayout(context);
        month.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(context);
        for (String w : WEEK) {
            TextView tv = new TextView(context);
            tv.setText(w);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#999999"));
            header.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        month.addView(header);
        int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setBaselineAligned(false);
            for (int c = 0; c < COLS; c++) {
                // Final copies of the loop indices for the listener, which reads the cell's date
                // at click time, so a tap reports the month shown then.
                final int fr = r, fc = c;
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCalendarClickListener != null) {
                            onCalendarClickListener.onCalendarClick(fr, fc, dates[fr][fc]);
                        }
                    }
                });
                cells[r][c] = cell;
                row.addView(cell, new LinearLayout.LayoutParams(0, cellHeight, 1));
            }
            month.addView(row);
        }
        addView(month);
        // Starts on the current month in the device's default time zone.
        Calendar now = Calendar.getInstance();
        calendarYear = now.get(Calendar.YEAR);
        calendarMonth = now.get(Calendar.MONTH) + 1;
        setCalendarDate();
    }

    private static String format(Calendar c) {
        // Zero-pads year, month and day to four, two and two digits with hyphens, matching the map
        // keys; the fixed locale keeps the digits independent of the device's locale.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH));
    }

    /** Fills the grid for the month shown, with its marks, backgrounds and lunar texts. */
    public void setCalendarDate() {
        Calendar c = Calendar.getInstance();
        // clear drops the current time fields, so only the date set next counts.
        c.clear();
        c.set(calendarYear, calendarMonth - 1, 1);
        // Steps back to the Sunday on or before the 1st: DAY_OF_WEEK runs from 1 for Sunday to 7
        // for Saturday, so a 1st on a Wednesday (4) moves back 3 days, and a month starting on
        // Sunday shows no days of the previous one.
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - 1));
        // The 42 cells always cover the whole month and spill into the next; Calendar.add rolls
        // over month and year boundaries by itself.
        for (int r = 0; r < ROWS; r++) {
            for (int col = 0; col < COLS; col++) {
                String date = format(c);
                dates[r][col] = date;
                boolean thisMonth = c.get(Calendar.MONTH) + 1 == calendarMonth;
                String text = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
                if (nongLiMap.containsKey(date)) {
                    text = text + "\n" + nongLiMap.get(date);
                }
                TextView cell = cells[r][col];
                cell.setText(text);
                // Days of other months are grey whether marked or not; marked days of this month
                // use the highlight colour.
                cell.setTextColor(!thisMonth ? Color.parseColor("#cccccc")
                        : marksMap.containsKey(date) ? Color.parseColor("#fe6e5d") : Color.parseColor("#333333"));
                // A per-date background wins, then the default background for days of this month
                // only; every other cell turns transparent, which clears any resource left from an
                // earlier fill.
                if (dayBgColorMap.containsKey(date)) {
                    cell.setBackgroundResource(dayBgColorMap.get(date));
                } else if (unSelectedBgResId != 0 && thisMonth) {
                    cell.setBackgroundResource(unSelectedBgResId);
                } else {
                    cell.setBackgroundColor(Color.TRANSPARENT);
                }
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    /**
     * Takes a 1-based month and, unlike lastMonth and nextMonth, does not notify the date-changed
     * listener.
     */
    public void showCalendar(int year, int month) {
        calendarYear = year;
        calendarMonth = month;
        setCalendarDate();
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    public int getCalendarMonth() {
        return calendarMonth;
    }

    private void changeMonth(int delta) {
        // Handles steps of one month only, wrapping 0 to December of the year before and 13 to
        // January of the year after; the listener hears about the new month after the grid is
        // redrawn.
        calendarMonth += delta;
        if (calendarMonth == 0) {
            calendarMonth = 12;
            calendarYear--;
        } else if (calendarMonth == 13) {
            calendarMonth = 1;
            calendarYear++;
        }
        setCalendarDate();
        if (onCalendarDateChangedListener != null) {
            onCalendarDateChangedListener.onCalendarDateChanged(calendarYear, calendarMonth);
        }
    }

    /** Shows the previous month (the flag says whether it was asked for by the arrow). */
    public void lastMonth(boolean fromArrow) {
        changeMonth(-1);
    }

    public void nextMonth(boolean fromArrow) {
        changeMonth(1);
    }

    public void addMarks(List<String> dates, int id, boolean refresh) {
        // Iterates over a copy of the given list; each date is stored as a key, so a repeated date
        // is kept only once.
        for (String date : new ArrayList<>(dates)) {
            marksMap.put(date, id);
        }
        setCalendarDate();
    }

    public void removeAllMarks() {
        marksMap.clear();
        setCalendarDate();
    }

    public void addAllNongLis(Map<String, String> nongLis) {
        // New texts join the earlier ones and replace any for the same date; a null map throws
        // NullPointerException.
        nongLiMap.putAll(nongLis);
        setCalendarDate();
    }

    public void setCalendarDayBgColor(String date, int bgRes, boolean refresh) {
        // A null date is ignored, but the grid is still redrawn.
        if (date != null) {
            dayBgColorMap.put(date, bgRes);
        }
        setCalendarDate();
    }

    /** Background of the days of the month shown that have no background of their own. */
    public void setUnSelectedBgResId(int resId) {
        this.unSelectedBgResId = resId;
        setCalendarDate();
    }

    public void removeAllBgColor(boolean refresh) {
        dayBgColorMap.clear();
        setCalendarDate();
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.onCalendarClickListener = listener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        this.onCalendarDateChangedListener = listener;
    }
}
