// Stand-in for the Chuanglan ShanYan one-key login SDK (com.chuanglan.shanyan_sdk): its sign-in needs the
// carrier's network and the vendor's cloud, which this machine lacks. It answers "not signed in": the
// authorisation page never opens, so the app stays on its verification-code login.
package com.chuanglan.shanyan_sdk;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {

    /** Status the SDK reports when the one-key page can't be opened (no carrier sign-in here). */
    public static final int STATUS_NOT_SIGNED_IN = 1023;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (openListener != null) {
            openListener.getOpenLoginAuthStatus(STATUS_NOT_SIGNED_IN, "{\"message\":\"not signed in\"}");
        }
    }

    public void finishAuthActivity() {
    }
}
