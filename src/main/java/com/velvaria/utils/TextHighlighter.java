package com.velvaria.utils;

import android.widget.TextView;

import app.util.SpannableUtils;

/**
 * Coloured text: the last count characters (up to length) drawn in a colour (see
 * {@link SpannableUtils}).
 */
public class TextHighlighter {

    public static void highlight(int color, TextView view, String content, int length, int count) {
        SpannableUtils.setColorSpan(color, view, content, length, count);
    }
}
