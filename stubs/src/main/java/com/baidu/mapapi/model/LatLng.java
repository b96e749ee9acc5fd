// Stand-in for the Baidu Map SDK (com.baidu.mapapi): the SDK draws its maps with native libraries and
// Baidu's map cloud, which are not available here. A plain coordinate pair.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
