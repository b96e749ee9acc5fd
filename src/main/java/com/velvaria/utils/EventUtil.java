package com.velvaria.utils;

import android.content.Context;

import app.util.AnalyticsUtil;

/**
 * Umeng custom events.
 */
public class EventUtil {

    public static void onEvent(Context context, String eventId) {
        AnalyticsUtil.onEvent(context, eventId);
    }
}
