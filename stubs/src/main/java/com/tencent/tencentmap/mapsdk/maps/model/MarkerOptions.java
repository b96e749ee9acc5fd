// Stand-in for the Tencent Map SDK (com.tencent.tencentmap.mapsdk): the SDK draws its maps with native
// libraries and Tencent's map cloud, which are not available here. Keeps the marker's settings.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {
    public final LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
