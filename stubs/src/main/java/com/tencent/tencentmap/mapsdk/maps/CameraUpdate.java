// Stand-in for the Tencent Map SDK (com.tencent.tencentmap.mapsdk): the SDK draws its maps with native
// libraries and Tencent's map cloud, which are not available here.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;

public class CameraUpdate {
    final CameraPosition position;
    private final LatLngBounds bounds;

    CameraUpdate(CameraPosition position) {
        this.position = position;
        this.bounds = null;
    }

    CameraUpdate(LatLngBounds bounds) {
        this.position = null;
        this.bounds = bounds;
    }

    /** The camera after this update from current: a bounds update centres on the bounds, keeping the zoom. */
    CameraPosition resolve(CameraPosition current) {
        if (bounds == null) {
            return position;
        }
        LatLng centre = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        return new CameraPosition(centre, current == null ? 15 : current.zoom, 0, 0);
    }
}
