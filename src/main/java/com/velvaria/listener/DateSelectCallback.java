package com.velvaria.listener;

/**
 * Told by a calendar panel when a month has been shown ("yyyy-MM") and when a day was picked
 * ("yyyy-MM-dd" with its row and column in the month grid).
 */
public interface DateSelectCallback {

    void onDateLoaded(String month);

    void onDateSelected(String dateStr, int row, int col);
}
