// Stand-in for the Sensors Analytics Android SDK (com.sensorsdata.analytics.android.sdk):
// analytics upload needs the vendor's cloud, so the options are only kept, never used.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {

    public SAConfigOptions(String serverUrl) {
    }

    public SAConfigOptions setAutoTrackEventType(int eventType) {
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        return this;
    }

    public SAConfigOptions enableTrackAppCrash() {
        return this;
    }
}
