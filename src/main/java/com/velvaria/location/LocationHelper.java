package com.velvaria.location;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.utils.ProgressDialogUtil;

/**
 * 刷新城市位置
 */
/**
 * Locating the device: refreshLocation() updates the application's latitude and longitude; an
 * instance (new LocationHelper(context) { onLocationResult(...) }) reports each fix to
 * onLocationResult after start(context), until stop().
 */
public class LocationHelper extends LynLocation {

	public LocationHelper(Context context) {
		super(context);
	}

	@Override
	public void doPos(BDLocation location) {
		onLocationResult(location);
	}

	/** Receives each fix (null when locating failed). */
	public void onLocationResult(BDLocation location) {
	}

	public void stop() {
		unRegister();
	}

	/**
	 * Each call builds and starts a new client, which unregisters itself after its first callback.
	 */
	public static void refreshLocation() {
		LynLocation lynLoc = new LynLocation(GaudetenetApplication.getAppContext()) {

			@Override
			public void doPos(BDLocation location) {
				// The progress dialog is closed on every callback, including a null location.
				ProgressDialogUtil.getInstance().stopLoad();
				unRegister();
				if (location != null) {
					// Both coordinates exactly 0.0 count as a failed fix: a toast is shown and the
					// stored coordinates are kept.
					if (String.valueOf(location.getLatitude()).equals("0.0") && String.valueOf(location.getLongitude()).equals("0.0")) {
						Tools.showPrompt("定位失败，请重试！", Toast.LENGTH_LONG);
					} else {
						if (GaudetenetApplication.lat != location.getLatitude()) {
							GaudetenetApplication.lat = location.getLatitude();
						}
						if (GaudetenetApplication.lon != location.getLongitude()) {
							GaudetenetApplication.lon = location.getLongitude();
						}
					}
				}
			}
		};
		lynLoc.start(GaudetenetApplication.getAppContext());
	}
}
