package com.velvaria.location;
import com.velvaria.utils.Tools;

import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.utils.ProgressDialogUtil;

/**
 * 刷新城市位置
 */
public class LocationHelper {
	/**
	 * Each call builds and starts a new client. Nothing here unregisters it.
	 */
	public static void refreshLocation() {
		LynLocation lynLoc = new LynLocation(GaudetenetApplication.getAppContext()) {

			@Override
			public void doPos(BDLocation location) {
				// The progress dialog is closed on every callback, including a null location.
				ProgressDialogUtil.getInstance().stopLoad();
				if (location != null) {
					// Both coordinates exactly 0.0 count as a failed fix: a toast is shown and the
					// stored coordinates are kept.
					if (String.valueOf(location.getLatitude()).equals("0.0") && String.valueOf(location.getLongitude()).equals("0.0")) {
						Tools.showPrompt("定位失败，请重试！", Toast.LENGTH_LONG);
					} else {
						if (GaudetenetApplication.latitude != location.getLatitude()) {
							GaudetenetApplication.latitude = location.getLatitude();
						}
						if (GaudetenetApplication.longitude != location.getLongitude()) {
							GaudetenetApplication.longitude = location.getLongitude();
						}
					}
				}
			}
		};
		lynLoc.start(GaudetenetApplication.getAppContext());
	}
}
