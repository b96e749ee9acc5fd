// Stand-in for Meituan Walle's channel reader (com.meituan.android.walle:library, an AAR the registry does not
// serve): it reads the install channel written into a signed APK's signing block. The app runs here without
// such an APK, so there is no channel.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /** The install channel; null, as no channel was written into this build. */
    public static String getChannel(Context context) {
        return null;
    }
}
