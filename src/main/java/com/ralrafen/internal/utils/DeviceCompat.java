package com.ralrafen.internal.utils;

import android.os.Build;

/** What the device's platform allows. */
public final class DeviceCompat {
    private DeviceCompat() {
    }

    /** View property animations need API 11. */
    public static boolean canAnimate() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
