/*
 * Wraps a TencentLocationManager for one-shot position requests. The constructor fetches the
 * manager, and setListener stores the listener that requestSingleLocation registers for a single
 * fresh fix delivered on the main looper. Either stop method removes that same listener.
 * setListener must come before requestSingleLocation, because both the request and the removal use
 * the stored listener.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

/**
 * 定位帮助类
 */
public class LocationHelper {
    private TencentLocationManager locationManager;
    private TencentLocationListener listener;

    public LocationHelper(Context context) {
        initManager(context);
    }

    /**
     * 停止定位
     */
    public void stopUpdates() {
        locationManager.removeUpdates(listener);
    }

    /**
     * 初始化定位器
     *
     * @param context 上下文
     */
    public void initManager(Context context) {
        locationManager = TencentLocationManager.getInstance(context);
    }

    /**
     * 设置监听回调 并用来接收地址信息
     *
     * @param listener 定位器监听器
     */
    public void setListener(TencentLocationListener listener) {
        this.listener = listener;
    }

    /**
     * 进行单次定位
     */
    public void requestSingleLocation() {
        locationManager.requestSingleFreshLocation(null, listener, Looper.getMainLooper());
    }

    /**
     * 停止定位
     */
    public void stopLocating() {
        locationManager.removeUpdates(listener);
    }

}
