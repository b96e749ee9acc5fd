/*
 * Keeps one shared location client running and uses its fixes to choose the current city. The
 * constructor sets up the client for bd09ll coordinates with a 30-minute scan span, registers the
 * inner listener and starts it. On each callback the listener either asks for a new fix when none
 * arrived or, for location types 161 and 61, matches the reported city name against
 * FileManagement's city list and stores the match as the current city. stopListener tears the
 * client down, after which updateListener does nothing.
 */
package com.velvaria.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.velvaria.entity.City;
import com.velvaria.utils.FileManagement;
import com.zenmerel.wkxannotationlib.utils.Utils;

public class BaiduLocation {
    private MyBDListener listener = new MyBDListener();
    private class MyBDListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix triggers a fresh request instead of being processed, and fixes of any
            // other location type are ignored.
            if (location == null)
                mLocationClient.requestLocation();
            else if (location.getLocType() == 161 || location.getLocType() == 61) {

                String city;
                if (Utils.isEmpty(location.getAddress().city)) {

                    // An empty city name falls back to a fixed default city.
                    city = "长沙";
                } else {
                    // Removes every 市 character before the name is compared with the stored City
                    // names.
                    city = location.getAddress().city.replaceAll("市", "");
                }
                // If no city list is loaded, the fix is dropped.
                if(FileManagement.getCity()==null)
                    return;
                // Each matching entry is set in turn, so with duplicate names the last one wins.
                // No match leaves the current city unchanged.
                for (int i = 0; i < FileManagement.getCity().size(); i++) {
                    City cityTmp = FileManagement.getCity().get(i);
                    if (city.equals(cityTmp.getName())) {
                        FileManagement.setCurrCity(cityTmp);
                    }
                }

            }

        }
    }

    public static BaiduLocation instance = null;

    /**
     * Creates the single instance on first use. Later calls ignore the context and return the same
     * object, even after stopListener.
     */
    public static BaiduLocation getInstance(Context mContext) {
        if (instance == null)
            instance = new BaiduLocation(mContext);
        return instance;
    }

    public LocationClient mLocationClient = null;

    public BaiduLocation(Context mContext) {
        mLocationClient = new LocationClient(mContext);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setProdName("GaudeteNet");
        // 1000 * 60 * 30 = 1,800,000 ms, which is a 30-minute interval.
        option.setScanSpan(1000 * 60 * 30);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(listener);

        if (!mLocationClient.isStarted()) {

            mLocationClient.start();
        }
    }

    public void updateMyLocation(double lat, double lng) {


    }

    public void stopListener() {
        if (mLocationClient != null && mLocationClient.isStarted()) {
            if (listener != null)
                mLocationClient.unRegisterLocationListener(listener);
            mLocationClient.stop();
            // Clearing the client makes later stopListener and updateListener calls do nothing.
            mLocationClient = null;
        }
    }

    public void updateListener() {
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.requestLocation();
        }
    }
}
