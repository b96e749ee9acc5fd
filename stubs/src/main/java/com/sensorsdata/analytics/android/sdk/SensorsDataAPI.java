// Stand-in for the Sensors Analytics Android SDK (com.sensorsdata.analytics.android.sdk):
// analytics upload needs the vendor's cloud, so every call here does nothing.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

public class SensorsDataAPI {

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
    }

    public void track(String eventName) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void trackInstallation(String eventName, JSONObject properties) {
    }

    public void registerSuperProperties(JSONObject superProperties) {
    }

    public void profileSet(JSONObject properties) {
    }

    public void login(String loginId) {
    }

    public void enableVisualizedAutoTrack() {
    }

    public void trackFragmentAppViewScreen() {
    }

    public void showUpWebView(WebView webView, boolean isSupportJellyBean, boolean enableVerify) {
    }
}
