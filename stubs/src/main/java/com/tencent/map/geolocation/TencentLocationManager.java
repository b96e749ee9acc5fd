// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): locating needs a device
// and Tencent's cloud, so a single-fix request reports one fixed location (error 0) on the given
// looper. The location is set by the system properties velvaria.stub.location.latitude,
// velvaria.stub.location.longitude and velvaria.stub.location.city; the default is Changsha,
// "长沙市".
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Reports a location read from system properties, falling back to fixed coordinates, where the
 * real SDK locates the device. A single-fix request posts one callback to the looper, or to the
 * main looper when none is given. A removeUpdates call before that callback runs suppresses it,
 * and a later request for the same listener allows it again.
 */
public class TencentLocationManager {

    private static final double DEFAULT_LATITUDE = 28.228209;
    private static final double DEFAULT_LONGITUDE = 112.938814;
    private static final String DEFAULT_CITY = "长沙市";

    private static TencentLocationManager instance;

    private final Set<TencentLocationListener> removed = new HashSet<>();

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /** Reports one fix to the listener; 0 when the request was accepted. */
    public int requestSingleFreshLocation(TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        if (listener == null) {
            return 1;
        }
        removed.remove(listener);
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!removed.contains(listener)) {
                    listener.onLocationChanged(fixedLocation(), 0, "OK");
                }
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        if (listener != null) {
            removed.add(listener);
        }
    }

    static TencentLocation fixedLocation() {
        final double latitude = number("velvaria.stub.location.latitude", DEFAULT_LATITUDE);
        final double longitude = number("velvaria.stub.location.longitude", DEFAULT_LONGITUDE);
        final String city = System.getProperty("velvaria.stub.location.city", DEFAULT_CITY);
        return new TencentLocation() {
            @Override
            public double getLatitude() {
                return latitude;
            }

            @Override
            public double getLongitude() {
                return longitude;
            }

            @Override
            public String getCity() {
                return city;
            }

            @Override
            public String getAddress() {
                return city;
            }

            @Override
            public String toString() {
                return city + "(" + latitude + "," + longitude + ")";
            }
        };
    }

    private static double number(String property, double defaultValue) {
        try {
            return Double.parseDouble(System.getProperty(property, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
