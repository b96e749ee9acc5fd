// Stand-in for the Sensors Analytics Android SDK (com.sensorsdata.analytics.android.sdk):
// analytics upload needs the vendor's cloud, so the push-open hook does nothing.
package com.sensorsdata.analytics.android.sdk.aop.push;

public class PushAutoTrackHelper {

    public static void trackJPushAppOpenNotification(String extras, String title, String content, String appPushChannel) {
    }
}
