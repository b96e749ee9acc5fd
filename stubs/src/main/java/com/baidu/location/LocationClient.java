// Stand-in for the Baidu location SDK (com.baidu.location): locating needs a device and Baidu's
// cloud, so this client reports one fixed location (a network fix, type 161) to its listeners on
// the main thread, once after start() and once per requestLocation() (requests made while a
// report is pending share it). The location is set by the system properties
// velvaria.stub.location.latitude, velvaria.stub.location.longitude and
// velvaria.stub.location.city; the default is Changsha, "长沙市".
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String PROP_LATITUDE = "velvaria.stub.location.latitude";
    public static final String PROP_LONGITUDE = "velvaria.stub.location.longitude";
    public static final String PROP_CITY = "velvaria.stub.location.city";

    private static final double DEFAULT_LATITUDE = 28.228209;
    private static final double DEFAULT_LONGITUDE = 112.938814;
    private static final String DEFAULT_CITY = "长沙市";

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;
    private boolean pending;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        report();
    }

    public void stop() {
        started = false;
        pending = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** Asks for a fix; 0 when it was accepted, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        report();
        return 0;
    }

    private void report() {
        if (pending) {
            return;
        }
        pending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                pending = false;
                if (!started) {
                    return;
                }
                BDLocation location = fixedLocation();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    static BDLocation fixedLocation() {
        return new BDLocation(number(PROP_LATITUDE, DEFAULT_LATITUDE), number(PROP_LONGITUDE, DEFAULT_LONGITUDE),
                System.getProperty(PROP_CITY, DEFAULT_CITY), BDLocation.TypeNetWorkLocation);
    }

    private static double number(String property, double defaultValue) {
        try {
            return Double.parseDouble(System.getProperty(property, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
