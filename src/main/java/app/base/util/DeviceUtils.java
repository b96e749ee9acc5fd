/*
 * Reads the device id from AnalyticsUtil with the application context and returns an empty string
 * in place of null.
 */
package app.base.util;

import app.util.AnalyticsUtil;

import com.velvaria.app.GaudetenetApplication;

/**
 * This device's id (see AnalyticsUtil.getDeviceId).
 */
public class DeviceUtils {

    public static String getDeviceId() {
        String id = AnalyticsUtil.getDeviceId(GaudetenetApplication.getAppContext());
        return id == null ? "" : id;
    }
}
