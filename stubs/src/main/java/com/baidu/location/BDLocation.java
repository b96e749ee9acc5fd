// Stand-in for the Baidu location SDK (com.baidu.location): locating needs a device and Baidu's
// cloud, so LocationClient reports one fixed location, set by the system properties
// velvaria.stub.location.latitude / .longitude / .city (default Changsha, "长沙市").
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final int locType;
    private final Address address;

    public BDLocation(double latitude, double longitude, String city, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
        this.address = new Address(city);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return 40f;
    }

    public Address getAddress() {
        return address;
    }

    /** The address of a location; only the city is known here. */
    public static class Address {

        public final String city;

        public Address(String city) {
            this.city = city;
        }
    }
}
