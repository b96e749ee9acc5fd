// Stand-in for the Tencent Map SDK (com.tencent.tencentmap.mapsdk): the SDK draws its maps with native
// libraries and Tencent's map cloud, which are not available here. It keeps the markers and camera it is given and shows
// them as text in the placeholder MapView.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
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

    private final UiSettings uiSettings = new UiSettings();
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    /** The marker as placed: its position, title and info window can change later. */
    public Marker addMarker(MarkerOptions options) {
        markers.add(options);
        view.showState(camera, markers.size());
        return new Marker(options);
    }

    /** Moves at once; a camera listener hears the move and its end, as after a pan. */
    public void moveCamera(CameraUpdate update) {
        camera = update.resolve(camera);
        view.showState(camera, markers.size());
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinished(camera);
        }
    }

    /** Moves like moveCamera; the placeholder has no animation to run. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
        view.showState(camera, 0);
    }

    /** A tap on the placeholder map picks the point at its centre. */
    public void setOnMapClickListener(final OnMapClickListener listener) {
        view.setOnClickListener(listener == null ? null : new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (camera != null && camera.target != null) {
                    listener.onMapClick(camera.target);
                }
            }
        });
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinished(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(com.tencent.tencentmap.mapsdk.maps.model.LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);

        void onInfoWindowClickLocation(int x, int y, int width, int height);
    }

    public interface InfoWindowAdapter {
        android.view.View getInfoWindow(Marker marker);

        android.view.View getInfoContents(Marker marker);
    }
}
