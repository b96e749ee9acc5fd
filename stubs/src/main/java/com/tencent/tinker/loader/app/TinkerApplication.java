// Stand-in for the Tencent Tinker hot-fix SDK (com.tencent.tinker:tinker-android-loader): its loader loads patched dex
// into an installed APK and then runs the named delegate, which this host doesn't have. The app's manifest names the
// delegate itself (see README), so the stand-in only keeps the shell's constructor.
package com.tencent.tinker.loader.app;

import android.app.Application;

public abstract class TinkerApplication extends Application {

    protected TinkerApplication(int tinkerFlags, String delegateClassName, String loaderClassName,
                                boolean tinkerLoadVerifyFlag) {
    }
}
