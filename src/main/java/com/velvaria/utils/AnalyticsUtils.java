/*
 * Static entry points for analytics events. The four eventId methods all pass through to
 * AnalyticsUtil, with or without a string parameter map, while track sends a named event with JSON
 * properties through the shared SensorsDataAPI instance.
 */
package com.velvaria.utils;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import java.util.Map;

import app.util.AnalyticsUtil;

/**
 * Umeng custom events and Sensors (神策) events.
 */
public class AnalyticsUtils {

    public static void onEvent(Context context, String eventId) {
        AnalyticsUtil.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        AnalyticsUtil.onEvent(context, eventId, params);
    }

    /**
     * Makes the same call as onEvent(context, eventId), and trackEventWithParams matches the
     * three-argument onEvent.
     */
    public static void trackEvent(Context context, String eventId) {
        AnalyticsUtil.onEvent(context, eventId);
    }

    public static void trackEventWithParams(Context context, String eventId, Map<String, String> params) {
        AnalyticsUtil.onEvent(context, eventId, params);
    }

    /** A Sensors event with its properties. */
    public static void track(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }
}
