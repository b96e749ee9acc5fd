/*
 * Wraps LocationManager for a single lookup and runs geocoding on a worker thread. start() checks
 * permissions and scans providers. It then either delivers a cached fix at once or registers the
 * shared listener for one update. That listener, stop() and destroy() all act on the
 * LocationManager reference that start() stored. Every path ends in deliver(): its delivered flag
 * lets only the first outcome of each start() through, and it posts the result back through a
 * main-looper Handler so the callback can touch views.
 */
package com.velvaria.ui.weddinginvitation.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * One-shot device location with its address: start() asks the system for a fix (the last known
 * one if there is any, else a single update) and turns it into city and district through the
 * platform geocoder. The callback gets null when there is no location permission, no enabled
 * provider or no fix; it is called once, on the main thread.
 */
public class LocationHelper {

    /**
     * Implemented by the caller. It is read only when the posted result runs, so a callback set or
     * cleared after start() still decides who receives the result.
     */
    public interface Callback {
        void onLocated(Result location);
    }

    /** A fix and what the geocoder made of it; address, city and district may be null. */
    public static class Result {
        private final double latitude;
        private final double longitude;
        private final String address;
        private final String city;
        private final String district;

        Result(double latitude, double longitude, String address, String city, String district) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.address = address;
            this.city = city;
            this.district = district;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationManager locationManager;
    private Callback callback;
    /**
     * Set by the first deliver() after each start(). Any later fix reaching deliver() is ignored
     * until start() clears the flag again, which lets one helper be reused for several lookups.
     */
    private boolean delivered;

    /**
     * Registered only through requestSingleUpdate in start(). On a fix it unregisters itself
     * before delivering, so no further updates arrive for this lookup.
     */
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            stop();
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationHelper(Context context) {
        this.context = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @SuppressLint("MissingPermission")
    public void start() {
        delivered = false;
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if ((!fine && !coarse) || locationManager == null) {
            deliver(null);
            return;
        }
        String provider = null;
        // Network is tried before GPS, and GPS only with fine permission. A provider with a last
        // known fix ends the scan at once; otherwise the first enabled provider is remembered.
        // Example: only coarse permission is granted, and network is enabled with no cached fix,
        // so provider becomes network and one live update is requested.
        for (String p : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (!fine && LocationManager.GPS_PROVIDER.equals(p)) {
                continue;
            }
            if (locationManager.isProviderEnabled(p)) {
                Location last = locationManager.getLastKnownLocation(p);
                if (last != null) {
                    deliver(last);
                    return;
                }
                if (provider == null) {
                    provider = p;
                }
            }
        }
        // No provider is both enabled and usable with the granted permissions.
        if (provider == null) {
            deliver(null);
            return;
        }
        locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
    }

    /**
     * Does nothing until start() has fetched the LocationManager. After that it unregisters the
     * listener, so a pending single update never arrives.
     */
    public void stop() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }

    /**
     * With the callback cleared, a result already in flight reaches the null check in deliver()'s
     * posted task and is dropped.
     */
    public void destroy() {
        stop();
        callback = null;
    }

    private void deliver(final Location location) {
        if (delivered) {
            return;
        }
        delivered = true;
        // Geocoder lookups block on I/O, so resolving runs on a new thread, and only the callback
        // runs on the main looper.
        new Thread(() -> {
            final Result result = location == null ? null : resolve(location);
            handler.post(() -> {
                if (callback != null) {
                    callback.onLocated(result);
                }
            });
        }).start();
    }

    /**
     * Asks for at most one address with the China locale. Any exception from the geocoder is
     * swallowed, so the Result always carries the coordinates even when address, city and district
     * stay null.
     */
    private Result resolve(Location location) {
        String address = null;
        String city = null;
        String district = null;
        try {
            if (Geocoder.isPresent()) {
                List<Address> list = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
                    city = a.getLocality() != null ? a.getLocality() : a.getAdminArea();
                    district = a.getSubLocality();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Result(location.getLatitude(), location.getLongitude(), address, city, district);
    }
}
