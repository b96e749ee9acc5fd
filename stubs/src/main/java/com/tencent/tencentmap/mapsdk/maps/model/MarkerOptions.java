// Stand-in for the Tencent Map SDK (com.tencent.tencentmap.mapsdk): the SDK draws its maps with native
// libraries and Tencent's map cloud, which are not available here. Keeps the marker's settings.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {
    public LatLng position;
    BitmapDescriptor icon;
    float anchorU = 0.5f;
    float anchorV = 1f;

    public MarkerOptions() {
    }

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
