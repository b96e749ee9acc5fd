/*
 * Base for location lookups: a subclass supplies doPos, which receives every fix from the client
 * this class builds, and that fix can be null. initClient turns on GPS, asks for bd09ll
 * coordinates and full address data, and wires the client to doPos. start then begins locating and
 * requests a fix at once. unRegister stops and discards the client, so only start(Context) can run
 * it again.
 */
package com.velvaria.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public abstract class LynLocation {

	private LocationClient locationClient = null;

	BDLocationListener listener = null;
	public LynLocation(Context ctx) {
		initClient(ctx);
	}

	public void initClient(Context ctx) {
		locationClient = new LocationClient(ctx);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setAddrType("all");
		option.setProdName("GaudeteNet");
		locationClient.setLocOption(option);
		listener = new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				doPos(location);
			}
		};
		locationClient.registerLocationListener(listener);
	}

	
	
	public void unRegister() {
		if (locationClient != null && locationClient.isStarted()) {
			if (listener != null)
				locationClient.unRegisterLocationListener(listener);
			locationClient.stop();
			// A null client marks the stopped state that start(Context) and requestLoca check.
			locationClient = null;
		}
	}

	
	public void requestLoca() {
		if (locationClient != null) {
			locationClient.requestLocation();
		}
	}
	

	public abstract void doPos(BDLocation location);

	/**
	 * Assumes the client built by the constructor is still present, which no longer holds after
	 * unRegister.
	 */
	public void start() {
		locationClient.start();
		
		// Asks for a fix right after starting instead of waiting for the client's own schedule.
		locationClient.requestLocation();
	}
	public void start(Context context) {
		if(locationClient==null)
			initClient(context);
		locationClient.start();
		
		locationClient.requestLocation();		
	}
}
