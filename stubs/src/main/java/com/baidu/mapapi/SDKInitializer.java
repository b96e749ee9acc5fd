// Stand-in for the Baidu Map SDK's SDKInitializer (com.baidu.mapapi): the SDK loads its native map engine
// and checks its key with Baidu's cloud, neither of which can be had here. Initialising does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
