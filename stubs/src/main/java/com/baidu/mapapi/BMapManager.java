// Stand-in for the Baidu Map SDK's BMapManager (com.baidu.mapapi): the SDK needs the vendor's
// native map engine and key check, which this build can't load. Only the called member is here.
package com.baidu.mapapi;

import android.content.Context;

import com.velvaria.app.GaudetenetApplication;

public class BMapManager {

    /** The application context the SDK was initialised with: here, the app's own. */
    public static Context getContext() {
        return GaudetenetApplication.getAppContext();
    }
}
