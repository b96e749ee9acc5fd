/*
 * Reverse-geocodes one coordinate per requestAddress call. A new thread asks the platform Geocoder
 * for one address, joins its lines, and posts a LocationResult to the listener through a
 * main-looper Handler. The result always carries the requested coordinates, and success is true
 * only when the joined text is non-empty.
 */
package app.core.chat.session.location.provider;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Finds the address of a point with the platform Geocoder, off the main thread, and tells the
 * listener on the main thread; an answer without an address is not successful.
 */
public class AddressGeocoder {

    public interface GeocodeListener {
        void onGeocoded(LocationResult result);
    }

    private final Context context;
    private final GeocodeListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public AddressGeocoder(Context context, GeocodeListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void requestAddress(final double latitude, final double longitude) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text = null;
                try {
                    if (Geocoder.isPresent()) {
                        // Locale.CHINA asks for the address in Chinese; only the first match is
                        // kept.
                        List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(latitude, longitude, 1);
                        if (found != null && !found.isEmpty()) {
                            Address a = found.get(0);
                            StringBuilder sb = new StringBuilder();
                            // Lines are joined with no separator; with no lines the max index is
                            // -1, so the text is empty and the result unsuccessful.
                            for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                                sb.append(a.getAddressLine(i));
                            }
                            text = sb.toString();
                        }
                    }
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                final LocationResult result = new LocationResult(latitude, longitude, text,
                        text != null && text.length() > 0);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onGeocoded(result);
                    }
                });
            }
        }).start();
    }
}
