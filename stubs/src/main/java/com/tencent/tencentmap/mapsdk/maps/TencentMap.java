// Stand-in for the Tencent Map SDK (com.tencent.tencentmap.mapsdk): the SDK draws its maps with native
// libraries and Tencent's map cloud, which are not available here. It keeps the markers and camera it is given and shows
// them as text in the placeholder MapView.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    private final MapView view;
    private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    private CameraPosition camera;

    TencentMap(MapView view) {
        this.view = view;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        view.showState(camera, markers.size());
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        view.showState(camera, markers.size());
    }
}
