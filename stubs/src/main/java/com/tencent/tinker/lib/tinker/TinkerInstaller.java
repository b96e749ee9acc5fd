// Stand-in for the Tencent Tinker hot-fix SDK (com.tencent.tinker:tinker-android-lib): applying a
// downloaded patch needs the real SDK inside an installed APK, which this host doesn't have.
package com.tencent.tinker.lib.tinker;

import android.content.Context;

public class TinkerInstaller {

    /** The stand-in applies no patch. */
    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
    }
}
