/*
 * Shows a received location on a map with a marker, next to a second marker for the user's own
 * position, and offers to hand both points to an installed navigation app. The target comes from
 * the latitude, longitude, address and zoom_level Intent extras. The own marker starts at the
 * cached fix or a default point. LocationLocator's first valid fix moves that marker and fits both
 * points on screen. A 20-second timeout, cancelled by any location callback, falls back to the
 * unknown-address text so the title stops showing loading.
 */
package com.velvaria.ui.im.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.InvitationTitleView;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import app.chat.session.adapter.LocationListAdapter;
import app.core.chat.session.location.provider.LocationLocator;
import app.core.chat.session.location.provider.LocationResult;
import app.core.chat.session.location.provider.LocationView;
import app.core.chat.session.navigation.NavigationAppHelper;

import java.util.ArrayList;
import java.util.List;

public class AmapNavigationActivity extends BaseActivity implements
        LocationView,LocationLocator.LocationListener, TencentMap.OnMarkerClickListener, TencentMap.OnInfoWindowClickListener, TencentMap.InfoWindowAdapter{

    private InvitationTitleView titleView;
    private MapView mapView;
    public TencentMap map;

    private Marker targetMarker;
    private Marker myMarker;

    /**
     * Static and created lazily on the main looper; it only carries timeoutTask.
     */
    private static Handler handler;

    private LatLng targetLatLng;
    private LatLng myLatLng;

    private String targetAddress;
    private String myAddress;

    /**
     * True until the first valid fix; later fixes are ignored.
     */
    private boolean firstLocation = true;
    /**
     * Ensures the unknown-address fallback is applied at most once.
     */
    private boolean fallbackPending = true;

    private List<PackageInfo> navigationApps;

    /**
     * Format string from resources, filled with myAddress for the own marker's info window.
     */
    private String myLocationFormat;
    private LocationLocator locator = null;

    /**
     * Runs 20 s after scheduleTimeout if no location callback has removed it. It fills myAddress
     * with the fallback so the title leaves the loading state.
     */
    private Runnable timeoutTask = new Runnable() {

        @Override
        public void run() {
            useFallbackAddress();
            updateTitle();
        }
    };

    private void removeTimeout() {
        getHandler().removeCallbacks(timeoutTask);
    }

    /**
     * Needs map, targetLatLng, targetAddress and myLatLng set; initLocationAndRoute calls it only
     * after assigning them. Only the target marker's window opens at once.
     */
    private void addMarkers() {
        targetMarker = map.addMarker(createMarkerOptions());
        targetMarker.setPosition(targetLatLng);
        targetMarker.setTitle(targetAddress);
        targetMarker.showInfoWindow();

        myMarker = map.addMarker(createMarkerOptions());
        myMarker.setPosition(myLatLng);
    }

    /**
     * Both markers share the same pin icon, centred on their point.
     */
    private MarkerOptions createMarkerOptions() {
        MarkerOptions mOverlayOptions = new MarkerOptions();
        mOverlayOptions.anchor(0.5f, 0.5f);
        mOverlayOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_map_pin));
        return mOverlayOptions;
    }

    /**
     * Builds one item per installed navigation app, attaching its PackageInfo. The adapter holds
     * the same list, so items added after its creation still appear. With no apps it shows a toast
     * and opens no dialog.
     */
    private void showAppChooser(final LocationResult origin, final LocationResult destination) {
        List<LocationListAdapter.LocationItem> items = new ArrayList<>();
        final LocationListAdapter adapter = new LocationListAdapter(this,items);
        this.navigationApps = NavigationAppHelper.getNavigationApps(this);
        if (navigationApps.size() < 1) {
            ToastHelper.showToast(this, "请先安装高德地图");
            return;
        }
        for (PackageInfo info2 : navigationApps) {
            String appName = info2.applicationInfo.loadLabel(this.getPackageManager()).toString();
            Drawable icon = info2.applicationInfo.loadIcon(this.getPackageManager());
            items.add(new LocationListAdapter.LocationItem(appName, icon, info2));
        }
        final CustomAlertDialog dialog = new CustomAlertDialog(this, items.size());
        dialog.setAdapter(adapter, (dialog1, which) -> {
            // The attachment is the PackageInfo stored when the item was built, telling
            // launchNavigation which app to open.
            PackageInfo info1 = (PackageInfo) adapter.getItem(which).getAttachment();
            NavigationAppHelper.launchNavigation(AmapNavigationActivity.this, info1, origin, destination);
            SensorsDataAutoTrackHelper.trackDialog(dialog1, which);
        });
        dialog.setTitle(this.getString(R.string.tools_selected));
        dialog.show();


    }

    /**
     * The target marker always gets its address. The own marker gets one only once myAddress is
     * set, for example as myLocationFormat applied to that address. Any other case returns null,
     * so no custom view is supplied.
     */
    private View createInfoView(Marker marker) {
        String title;
        if (marker.equals(targetMarker)) {
            title = targetAddress;
        } else if (!marker.equals(myMarker) || StringUtil.isEmpty(myAddress)) {
            title = null;
        } else {
            title = String.format(myLocationFormat, myAddress);
        }

        if (StringUtil.isEmpty(title)) {
            return null;
        }

        View infoView = getLayoutInflater().inflate(R.layout.item_amap_marker_window_info, null);
        TextView tv = (TextView) infoView.findViewById(R.id.title);
        tv.setText(title);
        return infoView;
    }

    private void initMap() {
        try {
            map = mapView.getMap();
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setZoomControlsEnabled(true);
            uiSettings.setMyLocationButtonEnabled(false);
            map.setOnMarkerClickListener(this);
            map.setOnInfoWindowClickListener(this);
            map.setInfoWindowAdapter(this);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void initLocationAndRoute() {
        locator = new LocationLocator(this, this);
        TencentLocation lastLocation = locator.getLastLocation();
        Intent intent = getIntent();

        // A missing coordinate falls back to -100.0. An empty address becomes the unknown-address
        // text, so the target marker always has a title.
        double targetLatitude = intent.getDoubleExtra("latitude", -100.0);
        double targetLongitude = intent.getDoubleExtra("longitude", -100.0);
        targetLatLng = new LatLng( targetLatitude, targetLongitude );

        targetAddress = intent.getStringExtra("address");
        if (TextUtils.isEmpty(targetAddress)) {
            targetAddress = getString(R.string.location_address_unkown);
        }

        // Read as an int extra, 15 if absent.
        float zoomLevel = intent.getIntExtra("zoom_level", 15);

        if (lastLocation == null) {
            myLatLng = new LatLng(39.90923, 116.397428);
        } else {
            myLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        }

        // The markers need myLatLng, so they are added only after it is set. The timeout starts
        // before any fix can arrive.
        addMarkers();
        scheduleTimeout();
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(targetLatLng, zoomLevel, 0, 0));
        map.moveCamera(update);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return createInfoView(marker);
    }

    /**
     * Both window hooks return the same view, so the marker window looks the same whichever one
     * the map uses.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return createInfoView(marker);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onNavigateClick(View view) {
        startNavigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void startNavigation() {
        // The target becomes the destination and the own position the origin; showAppChooser takes
        // the origin first.
        LocationResult p1 = new LocationResult(targetLatLng.latitude, targetLatLng.longitude);
        LocationResult p2 = new LocationResult( myLatLng.latitude, myLatLng.longitude);
        showAppChooser(p2, p1);
    }

    private void useFallbackAddress() {
        // Applies only before the first valid fix and only once, so a real address is never
        // replaced.
        if (firstLocation && fallbackPending) {
            fallbackPending = false;
            myAddress = getString(R.string.location_address_unkown);
        }
    }

    private void scheduleTimeout() {
        Handler handler = getHandler();
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 20000);
    }

    private void updateMyMarker() {
        myMarker.setPosition(myLatLng);
        myMarker.showInfoWindow();
    }

    private void updateTitle() {
        if (isFinishing()) {
            return;
        }

        // Loading is shown until myAddress is set by a fix or the fallback.
        if (TextUtils.isEmpty(myAddress)) {
            setTitle(R.string.location_loading);
            titleView.setTitle(this.getString(R.string.location_loading));
        } else {
            setTitle(R.string.location_map);
            titleView.setTitle(getString(R.string.location_map));
        }
    }

    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(getMainLooper());
        }

        return handler;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_amap_navigation;
    }

    /**
     * Hides the navigate action when no navigation app is installed; initView has already made it
     * invisible.
     */
    private void updateNavigateButton() {
        this.navigationApps = NavigationAppHelper.getNavigationApps(this);
        if (navigationApps.size() < 1) {
            titleView.setRightVisibility(View.GONE);
        } else {
            titleView.setRightVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLocationChanged(LocationResult locationResult) {
        // A null or invalid result, even after the first fix, still runs the once-only fallback.
        if (locationResult== null || !locationResult.isValid()) {
            useFallbackAddress();
            updateTitle();
        } else if (firstLocation) {
            firstLocation = false;
            myAddress = locationResult.getAddress();

            double latitude = locationResult.getLatitude();
            double longtitude = locationResult.getLongitude();
            myLatLng = new LatLng( latitude, longtitude);

            // Fits both points on screen with a resource padding instead of keeping the intent's
            // zoom.
            int padding = getResources().getDimensionPixelSize(R.dimen.friend_map_bound_padding);
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(
                    LatLngBounds.builder().include(myLatLng).include(targetLatLng).build(),
                    padding);
            map.moveCamera(update);

            updateMyMarker();
            updateTitle();
        }

        // Every callback, valid or not, cancels the pending fallback.
        removeTimeout();
    }

    @Override
    public void initData() {
        updateNavigateButton();
    }




    @Override
    public void onDestroy() {
        // Cancelled first, so the timeout cannot run updateTitle on a destroyed screen.
        removeTimeout();
        super.onDestroy();
        mapView.onDestroy();
        if (locator!=null)
            locator.stopLocating();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Paired with stopLocating in onPause.
        locator.startLocating();
    }


    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        if (locator!=null)
            locator.stopLocating();
    }


    @Override
    public void initView() {
        FrameLayout mapLayout = (FrameLayout) findViewById(R.id.autonavi_mapView);
        mapView = new MapView(this);
        mapLayout.addView(mapView);
        titleView = (InvitationTitleView) findViewById(R.id.map_location_title_bar_layout);
        titleView.setLeftListener(this::onBackClick);

        titleView.setRightText("导航");
        titleView.setRightListener(this::onNavigateClick);
        titleView.setRightVisibility(View.INVISIBLE);

        // Loaded before initLocationAndRoute, since marker windows may use it as soon as markers
        // exist.
        myLocationFormat = getString(R.string.format_mylocation);

        initMap();
        initLocationAndRoute();
        updateTitle();

    }

    @Override
    public void onInfoWindowClickLocation(int x, int y, int width, int height) {

    }
    @Override
    public void onInfoWindowClick(Marker marker) {
        // Tapping an open window closes it; a later marker tap reopens it.
        marker.hideInfoWindow();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker == null) {
            return false;
        }


        String title = null;
        if (marker.equals(targetMarker)) {
            title = targetAddress;
        } else if (marker.equals(myMarker)) {
            title = myAddress;
        }

        if (!TextUtils.isEmpty(title)) {
            marker.setTitle(title);
            marker.showInfoWindow();
        }
        // Returns true for every non-null marker, so the map's default marker-click handling is
        // skipped even when no title is set.
        return true;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
