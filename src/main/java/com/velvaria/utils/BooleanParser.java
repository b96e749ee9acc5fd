package com.velvaria.utils;

import android.widget.TextView;

import app.util.SpannableUtils;

/**
 * Server flags read as booleans (see CommonUtils.stringToBoolean), and coloured text (see
 * {@link SpannableUtils}).
 */
public class BooleanParser {

    public static boolean parse(String value) {
        return CommonUtils.stringToBoolean(value);
    }

    public static void setTextColorSpan(int color, TextView view, String content, int length, int count) {
        SpannableUtils.setColorSpan(color, view, content, length, count);
    }
}
