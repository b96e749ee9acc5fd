// Stand-in for MobTech's MobSDK (com.mob), the base of ShareSDK: sharing needs the vendor's cloud
// and the share apps on a device. init does nothing; the share stand-in (cn.sharesdk) answers.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
