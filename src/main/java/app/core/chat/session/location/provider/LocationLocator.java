/*
 * Polls Tencent location for fixes. startLocating posts a runnable that asks for one fresh fix and
 * reschedules itself every five seconds while the locating flag is set. Each fix arrives on the
 * main looper, is turned into a LocationResult (failures give an invalid result at 0,0) and goes
 * to the listener. stopLocating clears the flag, drops the pending runnable and removes the
 * listener from the Tencent manager; the static last fix is shared by all instances.
 */
package app.core.chat.session.location.provider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

/**
 * Locates the device through Tencent location, every few seconds while started, and tells the
 * listener each fix. The last fix of any locator is kept for getLastLocation.
 */
public class LocationLocator implements TencentLocationListener {

    private static final long INTERVAL_MS = 5000;
    private static TencentLocation lastLocation;

    public interface LocationListener {
        void onLocationChanged(LocationResult location);
    }

    private final Context context;
    private final LocationListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean locating;

    private final Runnable request = new Runnable() {
        @Override
        public void run() {
            if (locating) {
                TencentLocationManager.getInstance(context).requestSingleFreshLocation(
                        TencentLocationRequest.create(), LocationLocator.this, Looper.getMainLooper());
                // The next request is timed from this request, not from when its fix arrives.
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public LocationLocator(Context context, LocationListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /** The last fix that a locator got, or null before the first. */
    public TencentLocation getLastLocation() {
        return lastLocation;
    }

    public void startLocating() {
        // The guard keeps a second start from posting the runnable twice, which would double the
        // request rate.
        if (!locating) {
            locating = true;
            handler.post(request);
        }
    }

    public void stopLocating() {
        locating = false;
        handler.removeCallbacks(request);
        TencentLocationManager.getInstance(context).removeUpdates(this);
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // A fix that was already requested when stopLocating ran arrives here and is dropped.
        if (!locating) {
            return;
        }
        LocationResult result;
        if (error == 0 && location != null) {
            lastLocation = location;
            result = new LocationResult(location.getLatitude(), location.getLongitude(), location.getAddress(), true);
        } else {
            result = new LocationResult(0, 0);
            result.setValid(false);
        }
        if (listener != null) {
            listener.onLocationChanged(result);
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }
}
