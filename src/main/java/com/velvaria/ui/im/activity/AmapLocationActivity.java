/*
 * Lets the user pick a map point and send it with its address. Each camera stop records the map
 * centre and, once the first own fix has arrived, asks AddressGeocoder for that point's address. A
 * 20-second timeout falls back to the unknown-address string. The own fix comes from
 * LocationLocator: the first fix recentres the map, and every fix drives the my-location button
 * and the title. Sending returns the selected point as Intent extras and through the static
 * callback that start() stored.
 */
package com.velvaria.ui.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.InvitationTitleView;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import app.core.chat.session.location.provider.AddressGeocoder;
import app.core.chat.session.location.provider.LocationLocator;
import app.core.chat.session.location.provider.LocationResult;
import app.util.Logger;

public class AmapLocationActivity extends BaseActivity implements TencentMap.OnCameraChangeListener, View.OnClickListener, LocationLocator.LocationListener{


    private InvitationTitleView titleView;
    private ImageView pinView;
    private View infoView;
    private TextView addressView;
    private Button myLocationButton;
    private MapView mapView;
    public TencentMap map;
    /**
     * Static and created lazily on the main looper by getHandler(); it only posts and cancels
     * timeoutTask.
     */
    private static Handler handler;
    /**
     * Set by start(), invoked by sendResult(), and cleared in onDestroy().
     */
    private static LocationProvider.Callback callback;

    /**
     * -1 means no own fix yet; updateMyLocationButton and updateTitle test this with a 0.1
     * tolerance rather than with exact equality.
     */
    private double myLat = -1, myLng = -1;
    /**
     * The point the current address belongs to; geocode results for any other point are ignored.
     */
    private double selectedLat, selectedLng;

    private String locationAddress;
    private String address; // 当前选中的地址信息
    /**
     * Stays true until the first valid fix. Until then, camera stops only record the centre and
     * start no geocode.
     */
    private boolean firstLocation = true;

    private LocationLocator locator = null;
    private AddressGeocoder geocoder;

    /**
     * Fires 20 s after the last geocode request if no matching result has cancelled it. It shows
     * the unknown-address text so the info view and the send action become available.
     */
    private Runnable timeoutTask = new Runnable() {

        @Override
        public void run() {
            address = getString(R.string.location_address_unkown);
            refreshInfo(true);
        }
    };

    private AddressGeocoder.GeocodeListener geocodeListener = new AddressGeocoder.GeocodeListener() {

        @Override
        public void onGeocoded(LocationResult po) {
            // Drops results for a point the user has already moved away from, because only the
            // latest selected point may set the address.
            if (selectedLat == po.getLatitude() && selectedLng == po.getLongitude()) {
                if (po.isSuccess()) {
                    address = po.getAddress();
                } else {
                    address = getString(R.string.location_address_unkown);
                }
                refreshInfo(true);
                // The result has arrived, so the pending fallback must not overwrite it.
                removeTimeout();
            }
        }
    };

    private void removeTimeout() {
        getHandler().removeCallbacks(timeoutTask);
    }

    public static final int defaultZoom = 17;

    @Override
    public int initLayout() {
        return R.layout.activity_amap_location;
    }

    /**
     * Builds the image URL from the selected point with a fixed 200x100 size and zoom 13;
     * sendResult passes it as the img_url extra.
     */
    private String buildStaticMapUrl() {
        //添加参数format=jpg,返回的图片提供jpg格式
        return new StringBuilder().append("http://maps.google.cn/maps/api/staticmap?")
                .append("size=").append(200).append("x").append(100)
                .append("&zoom=").append(13)
                .append("&markers=").append("color:red|label:YourPosition|").append(selectedLat).append(",").append(selectedLng)
                .append("&maptype=roadmap")
                .append("&sensor=false")
                .append("&format=jpg")
                .toString();
    }

    /**
     * Registers this activity as camera listener, which is what drives queryAddress. Any exception
     * is printed and swallowed, so map can stay null; moveToLocation checks for that.
     */
    private void initMap() {
        try {
            map = mapView.getMap();
            map.setOnCameraChangeListener(this);
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setZoomControlsEnabled(true);
            uiSettings.setMyLocationButtonEnabled(false);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Must run after initMap because it moves the camera on map. The zoom comes from the
     * zoom_level int extra, 15 if absent. With no cached fix the camera starts at a fixed default
     * coordinate.
     */
    private void initLocationAndCamera() {
        locator = new LocationLocator(this, this);
        TencentLocation lastLocation = locator.getLastLocation();
        float zoomLevel = getIntent().getIntExtra("zoom_level", 15);

        LatLng latLng;
        if (lastLocation == null) {
            // 默认选中天安门
            latLng = new LatLng(39.90923, 116.397428);
        } else {
            latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        }
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(latLng, zoomLevel, 0, 0));
        map.moveCamera(update);

        geocoder = new AddressGeocoder(this, geocodeListener);
    }



    private boolean isInfoVisible() {
        return infoView.getVisibility() == View.VISIBLE;
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSendClick(View view) {
        sendResult();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Recentres while keeping the current zoom, or defaultZoom 17 if it cannot be read. It stores
     * the point and address so a later queryAddress for exactly this target returns without
     * geocoding.
     */
    private void moveToLocation(double latitude, double longitude, String address) {
        if (map == null) {
            return;
        }

        LatLng latLng = new LatLng(latitude, longitude);
        CameraPosition camera = null;
        try {
            camera = map.getCameraPosition();
        } catch (Throwable e) {

        }
        float zoom = camera == null ? defaultZoom : camera.zoom;
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, zoom, 0, 0));
        map.moveCamera(update);

        this.address = address;
        selectedLat = latitude;
        selectedLng = longitude;
        refreshInfo(true);
    }

    private void queryAddress(LatLng latlng) {
        Logger.logDebug("queryLatLngAddress",
                "!TextUtils.isEmpty(addressInfo)=" + (!TextUtils.isEmpty(address)) + ",latlng.latitude == latitude=" + (latlng.latitude == selectedLat) + ",latlng.longitude == longitude" + (latlng.longitude == selectedLng));
        // The address for this exact point is already known, so no new request or timeout is
        // needed.
        if (!TextUtils.isEmpty(address) && latlng.latitude == selectedLat && latlng.longitude == selectedLng) {
            return;
        }

        Handler handler = getHandler();
        // update timeout
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 20000);

        geocoder.requestAddress(latlng.latitude, latlng.longitude);
        selectedLat = latlng.latitude;
        selectedLng = latlng.longitude;
        // Clearing the address hides the info view, switches the title to loading and hides the
        // send action until the geocode or timeout sets it.
        address = null;
        refreshInfo(false);
    }

    private void sendResult() {
        Intent intent = new Intent();

        intent.putExtra("latitude", selectedLat);
        intent.putExtra("longitude", selectedLng);
        // An empty address is replaced by the unknown string, so the extra and the callback never
        // get an empty value.
        address = TextUtils.isEmpty(address) ? getString(R.string.location_address_unkown) : address;
        intent.putExtra("address", address);
        // Reads the live camera zoom, so map must be non-null here.
        intent.putExtra("zoom_level", map.getCameraPosition().zoom);
        intent.putExtra("img_url", buildStaticMapUrl());

        if (callback != null) {
            callback.onSuccess(selectedLng, selectedLat, address);
        }

        finish();
    }

    /**
     * The info view is shown only when requested and an address exists; the title is refreshed in
     * every case.
     */
    private void refreshInfo(boolean show) {
        if (show && !TextUtils.isEmpty(address)) {
            infoView.setVisibility(View.VISIBLE);
            addressView.setText(address);
        } else {
            infoView.setVisibility(View.GONE);
        }
        updateTitle();
    }

    /**
     * Stores the callback statically before launching, because only the class, not the new
     * instance, is reachable here.
     */
    public static void start(Context context, LocationProvider.Callback callback) {
        AmapLocationActivity.callback = callback;
        Intent intent = new Intent(context,AmapLocationActivity.class);
        context.startActivity(intent);
    }


    private void updateMyLocationButton(CameraPosition position) {
        // No own fix yet: with myLat -1, |-1 - (-1)| = 0 < 0.1, so the button stays hidden. With a
        // fix at 39.9 the difference is 40.9 and the check passes.
        if (Math.abs(-1.0 - myLat) < 0.1F) {
            return;
        }

        LatLng myLatLng = new LatLng(myLat, myLng);
        LatLng targetLatLng = position.target;
        double distance = TencentLocationUtils.distanceBetween(myLatLng.latitude, myLatLng.longitude, targetLatLng.latitude, targetLatLng.longitude);
        // Shows the button once the centre is more than 50 m from the own fix.
        boolean show = distance > 50.0D;

        myLocationButton.setVisibility(show ? View.VISIBLE : View.GONE);

        updateTitle();
    }

    private void updateTitle() {
        if (isFinishing()) {
            return;
        }

        int titleId = R.string.location_map;
        if (TextUtils.isEmpty(address)) {
            titleId = R.string.location_loading;
            titleView.setRightVisibility(View.GONE);
        } else {
            titleView.setRightVisibility(View.VISIBLE);
        }

        // When the button is hidden while a fix exists, the map sits on the own position, so the
        // my-location title replaces loading or map.
        if (myLocationButton.getVisibility() != View.VISIBLE
                && !(Math.abs(-1.0 - myLat) < 0.1F)) {
            titleView.setTitle( getString(R.string.my_location));
        } else {
            titleView.setTitle(getString(titleId));
        }
    }

    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(getMainLooper());
        }
        return handler;
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        FrameLayout mapLayout = (FrameLayout) findViewById(R.id.autonavi_mapView);
        mapView = new MapView(this);
        mapLayout.addView(mapView);

        titleView = (InvitationTitleView) findViewById(R.id.map_location_title_bar_layout);
        // The right action sends the result; it starts invisible and updateTitle shows it only
        // once an address exists.
        titleView.setLeftListener(this::onBackClick);
        titleView.setRightText("发送");
        titleView.setRightListener(this::onSendClick);
        titleView.setRightVisibility(View.INVISIBLE);

        pinView = (ImageView) findViewById(R.id.location_pin);
        infoView = findViewById(R.id.location_info);
        addressView = (TextView) infoView.findViewById(R.id.marker_address);

        pinView.setOnClickListener(this);
        infoView.setOnClickListener(this);
        myLocationButton = (Button) findViewById(R.id.my_location);
        myLocationButton.setOnClickListener(this);
        myLocationButton.setVisibility(View.GONE);

        // Order matters: map must exist before initLocationAndCamera moves it, and the views must
        // exist before updateTitle.
        initMap();
        initLocationAndCamera();
        updateTitle();

    }


    @Override
    public void onLocationChanged(LocationResult location) {
        if (location!=null && location.isValid()){
            myLat = location.getLatitude();
            myLng = location.getLongitude();
            locationAddress = location.getFormattedAddress();
            // Only the first valid fix recentres the map; later fixes just update myLat, myLng and
            // locationAddress for the button and title.
            if (firstLocation) {
                firstLocation = false;
                moveToLocation(myLat, myLng, locationAddress);
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition arg0) {

    }

    @Override
    public void onCameraChangeFinished(CameraPosition pos) {
        // After the first fix every camera stop geocodes the new centre. Before it, only the
        // centre is recorded, so the first fix's address is not overwritten.
        if (!firstLocation) {
            queryAddress(pos.target);
        } else {
            LatLng target = pos.target;
            this.selectedLat = target.latitude;
            this.selectedLng = target.longitude;
        }

        updateMyLocationButton(pos);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location_pin:
                // Tapping the pin toggles the info view, which still stays hidden while no address
                // exists.
                refreshInfo(!isInfoVisible());
                break;
            case R.id.location_info:
                infoView.setVisibility(View.GONE);
                break;
            case R.id.my_location:
                // Recentres on the last own fix with the locator's address, skipping a geocode for
                // that point.
                moveToLocation(myLat, myLng, locationAddress);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (locator != null) {
            locator.stopLocating();
        }
        removeTimeout();

        // Drops the static callback so a finished screen cannot report again; the next start()
        // supplies a new one.
        callback = null;
    }
    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Paired with stopLocating in onPause, so fixes arrive only while the screen is in front.
        locator.startLocating();
    }


    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        locator.stopLocating();

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
