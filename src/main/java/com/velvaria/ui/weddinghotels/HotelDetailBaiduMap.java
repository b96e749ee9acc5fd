/*
 * Shows one place on a Baidu map. onPreOnCreate reads coordinate strings and a title from the
 * intent extras. It adds a marker at those coordinates, or at the application's stored latitude
 * and longitude when dedailDataX is empty, then centres the map on the marker at zoom 20.
 * LocationReceiver feeds GPS or network fixes into the my-location layer and recentres once on the
 * first fix. The lifecycle overrides forward pause, resume and destroy to the MapView.
 */
package com.velvaria.ui.weddinghotels;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.widget.CommonTitleView;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

/**
 * 百度地图显示商户地址
 * 
 */
@ContentView(R.layout.businesses_baidumap_view)
public class HotelDetailBaiduMap extends BaseActivity {
	@ViewInject(R.id.titlebar)
	CommonTitleView titleBar;
	@ViewInject(R.id.bus_bmapView)
	private MapView mapView;
	private BaiduMap baiduMap;
	private MyLocationConfiguration.LocationMode locationMode;
	BitmapDescriptor locationIcon;
	RadioGroup.OnCheckedChangeListener checkedChangeListener;
	BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.djc_dibiao);
	public LocationReceiver locationReceiver = new LocationReceiver();
    private String dataX ;
	private String dataY ;
	private String title ;
	/**
	 * True until the first GPS or network fix recentres the map; later fixes only update the
	 * my-location data.
	 */
	boolean isFirstLocate = true;
	
	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		StatusBarUtils.setStatusBar(this, 40);
		initTitleBar();
		// dedailDataX is used as the latitude and dedailDataY as the longitude; both are decimal
		// strings parsed with Double.parseDouble.
		dataX = getIntent().getExtras().getString("dedailDataX");
		dataY = getIntent().getExtras().getString("dedailDataY");
		if (StringUtils2.isNotEmpty(getIntent().getExtras().getString("title"))) {
			title = getIntent().getExtras().getString("title");
			titleBar.setTitle(title);
		}else{
			titleBar.setTitle("地图信息");
		}
		baiduMap = mapView.getMap();
         //定位管理
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;
		// NORMAL mode draws the my-location layer without the map following it; the true argument
		// enables direction display.
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, locationIcon));
		double latitudeV = GaudetenetApplication.latitude;//纬度
		double longitudeV = GaudetenetApplication.longitude;//经度
		//定位
		LatLng ll = new LatLng(latitudeV, longitudeV);
		MarkerOptions options = new MarkerOptions().position(ll).icon(markerIcon).zIndex(9).draggable(true);

		// 将最新的位置移动为屏幕中心
		MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
		// Starts an animation toward the application's stored position; the setMapStatus call
		// below targets the place instead.
		baiduMap.animateMapStatus(update);
		
		 // A missing or empty dedailDataX keeps the application's stored coordinates. Otherwise
		 // both extras are parsed; e.g. "30.5" and "114.3" put the marker at latitude 30.5 and
		 // longitude 114.3.
		 if (dataX == null||dataX.length()==0  ) {
			   latitudeV =  latitudeV;//纬度
			   longitudeV = longitudeV;//经度
		}else {
			latitudeV =  Double.parseDouble(dataX);//纬度
			longitudeV = Double.parseDouble(dataY);//经度
		}
		
		LatLng latLng = new LatLng(latitudeV, longitudeV);
		MarkerOptions optionsLatLng = new MarkerOptions().position(latLng).icon(markerIcon).zIndex(9).draggable(true);
		//添加点
		baiduMap.addOverlay(optionsLatLng);
		
		// The camera target is the same position used for the marker.
		double mLat1 = latitudeV;
		double mLon1 = longitudeV;
		LatLng cenpt = new LatLng(mLat1,mLon1);
		// The status is applied at once, not animated, with zoom level 20.
		MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(20).build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		baiduMap.setMapStatus(mMapStatusUpdate);
	}

	@Override
	public void releaseMemory() {

	}

	private void initTitleBar() {
		// The values equal View.VISIBLE (0) and View.GONE (8); which title-bar parts each position
		// controls is up to CommonTitleView.
		titleBar.setvisible(0, 0, 8, 8);
		titleBar.setLeftOnclickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}


	/*************************************************************************
	 * 利用百度接口来进行地图定位
	 * 
	 **************************************************************************/
	public class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Fixes arriving after onDestroy has nulled mapView are ignored.
			if (location == null || mapView == null) {
				return;
			}
			// Only GPS and network fix types update the map; every other location type is dropped.
			if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
				MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
						// 此处设置开发者获取到的方向信息，顺时针0-360
						.direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
				baiduMap.setMyLocationData(locData);
				if (isFirstLocate) {
					isFirstLocate = false;
					// 将最新的位置移动为屏幕中心
					MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
					baiduMap.animateMapStatus(update);
				}
			}
		}

		public void handleLocation(BDLocation location) {

		}
	}



	@Override
	protected void onPause() {
		if (mapView != null) {
			mapView.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (mapView != null) {
			mapView.onResume();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (mapView != null) {
			// The my-location layer is switched off before the MapView is destroyed. mapView is
			// nulled so later location callbacks and lifecycle calls skip the map.
			baiduMap.setMyLocationEnabled(false);
			mapView.onDestroy();
			mapView = null;
		}
		super.onDestroy();
	}
}
