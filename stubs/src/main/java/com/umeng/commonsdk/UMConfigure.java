// Stand-in for the Umeng common SDK (com.umeng.commonsdk): analytics upload needs the vendor's
// cloud. The test-device info is the device id and MAC the stand-in DeviceConfig reports.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.statistics.common.DeviceConfig;

public class UMConfigure {

    public static String[] getTestDeviceInfo(Context context) {
        return new String[]{DeviceConfig.getDeviceIdForGeneral(context), DeviceConfig.getMac(context)};
    }
}
