/*
 * Wires a KCalendar to its month header and a DateSelectCallback. setCallback must run after the
 * injector has bound all four views, because it registers click and month-change listeners on them
 * and then shows the starting month once. Day clicks pass on the calendar's date string with row
 * and column. Every month change, from the buttons or the calendar itself, rewrites the title and
 * reports the month.
 */
package com.velvaria.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.listener.DateSelectCallback;
import com.velvaria.widget.KCalendar;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.Locale;

/**
 * Views of the hotel's schedule calendar panel (month title, previous/next buttons and the month
 * grid), bound by the injector; tells the callback the month shown and the day picked.
 */
public class CalendarPanel {

    @ViewInject(R.id.calendar_panel_month)
    public TextView monthText;

    @ViewInject(R.id.calendar_panel_last)
    public View lastMonthButton;

    @ViewInject(R.id.calendar_panel_next)
    public View nextMonthButton;

    @ViewInject(R.id.calendar_panel_calendar)
    public KCalendar calendar;

    private DateSelectCallback callback;

    public void setCallback(Context context, DateSelectCallback callback) {
        this.callback = callback;
        calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
            @Override
            public void onCalendarClick(int row, int col, String dateFormat) {
                // Reads the field when the click happens, so a null callback drops the click
                // instead of throwing.
                if (CalendarPanel.this.callback != null) {
                    CalendarPanel.this.callback.onDateSelected(dateFormat, row, col);
                }
            }
        });
        calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onCalendarDateChanged(int year, int month) {
                // The buttons only move the calendar; this listener is what keeps the title and
                // onDateLoaded in step with any month change.
                showMonth();
            }
        });
        lastMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.lastMonth(true);
            }
        });
        nextMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.nextMonth(true);
            }
        });
        // Shows the starting month before any navigation so the title and the first onDateLoaded
        // are set.
        showMonth();
    }

    private void showMonth() {
        // Zero-padded for the callback: month 3 becomes 03 and the year is padded to four digits.
        // Locale.CHINA keeps the digits ASCII whatever the device locale.
        String month = String.format(Locale.CHINA, "%04d-%02d", calendar.getCalendarYear(), calendar.getCalendarMonth());
        // The title uses the unpadded numbers with 年 after the year and 月 after the month, so
        // month 3 shows as 3月.
        monthText.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");
        if (callback != null) {
            callback.onDateLoaded(month);
        }
    }
}
