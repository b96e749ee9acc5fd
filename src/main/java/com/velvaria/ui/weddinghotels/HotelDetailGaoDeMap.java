/*
 * Shows one location on a Tencent map with a marker, using latitude and longitude strings from the
 * "dedailDataX" and "dedailDataY" extras and a title from "title". If either coordinate is missing
 * it uses the coordinates held in GaudetenetApplication. initView creates the MapView in code,
 * adds it to the bound parentView and sets the camera on the point. The activity's pause, resume
 * and destroy callbacks are passed on to the MapView.
 */
package com.velvaria.ui.weddinghotels;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.CommonTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import app.core.util.StringUtils;

/**
 * 地图信息界面
 */
public class HotelDetailGaoDeMap extends BaseActivity {
    @BindView(R.id.commontitle)
    public CommonTitleView titlebar;
    /**
     * Created in initView, so the lifecycle methods below assume initView has already run.
     */
    public MapView mapView;
    private String latitude;
    private String longitude;
    @BindView(R.id.parentView)
    public FrameLayout parentView;
    private String title;

    private TencentMap tencentMap;


    @Override
    public int initLayout() {
        return R.layout.businesses_gaodemap_view;
    }

    @Override
    public void initData() {
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titlebar.setvisible(0, 0, 8, 8);
        titlebar.setLeftOnclickListener(v -> onBackClick(v));
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        initTitleBar();
        // The intent must carry extras; the strings are read here and parsed only if both are
        // non-empty.
        latitude = getIntent().getExtras().getString("dedailDataX");
        longitude = getIntent().getExtras().getString("dedailDataY");
        // A blank or missing title falls back to a fixed heading.
        if (StringUtils.isNotEmpty(getIntent().getExtras().getString("title"))) {
            title = getIntent().getExtras().getString("title");
            titlebar.setTitle(title);
        } else {
            titlebar.setTitle("地图信息");
        }
        // Built in code and put into parentView, which must already be bound by the time initView
        // runs.
        mapView = new MapView(this);
        parentView.addView(mapView);
        LatLng latLng;
        if (StringUtils.isNotEmpty(latitude) && StringUtils.isNotEmpty(longitude)) {
            // Both strings are parsed as doubles; a non-numeric value throws
            // NumberFormatException.
            latLng = new LatLng((new Double(latitude)), (new Double(longitude)));
        } else {
            latLng = new LatLng(GaudetenetApplication.latitude, GaudetenetApplication.longitude);
        }
        tencentMap = mapView.getMap();
        // The marker uses the map_icon drawable and sits on the same point the camera centers on.
        tencentMap.addMarker(new MarkerOptions(latLng).icon(
                BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.map_icon))));
        CameraPosition cameraPosition = new CameraPosition(
                latLng,    //中心点坐标，地图目标经纬度
                17f,    //目标缩放级别
                30f,    //目标倾斜角
                0f    //目标旋转角
        );

        // 使用CameraUpdateFactory类创建CameraUpdate
        CameraUpdate mCameraSatelliteUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);

        // 响应地图操作，更新地图状态
        tencentMap.moveCamera(mCameraSatelliteUpdate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passed on to the MapView so it frees its resources when the activity is destroyed.
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the base state is saved; the map's camera and marker are set up again in initView.
        super.onSaveInstanceState(outState);
    }

}
