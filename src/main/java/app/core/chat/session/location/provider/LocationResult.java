package app.core.chat.session.location.provider;

/**
 * A position with what is known of it: a fix from the locator (valid, with its address) or the
 * answer of a reverse geocode (successful when an address was found).
 */
public class LocationResult {
    private final double latitude;
    private final double longitude;
    private String address;
    private boolean success;
    private boolean valid = true;

    public LocationResult(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LocationResult(double latitude, double longitude, String address, boolean success) {
        this(latitude, longitude);
        this.address = address;
        this.success = success;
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

    public String getFormattedAddress() {
        return address;
    }

    public boolean isSuccess() {
        return success;
    }

    /** A fix inside the range of real coordinates. */
    public boolean isValid() {
        return valid && Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
