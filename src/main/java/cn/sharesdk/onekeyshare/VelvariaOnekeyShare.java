/*
 * Extends the one-key share flow so that it listens to its own share results and turns each of the
 * three outcomes, complete, cancel and error, into a single-entry map handed to a settable
 * callback. The callback has to be set before the share finishes for that outcome to be reported.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.velvaria.callback.VelvariaCommonCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridges ShareSDK results to one VelvariaCommonCallBack. Every outcome is reported as a map with a single
 * entry, keyed by SHARE_OPER_KEY.
 */
public class VelvariaOnekeyShare extends OnekeyShare implements PlatformActionListener {

    /**
     * When null, all three result methods do nothing.
     */
    private VelvariaCommonCallBack commonListener;

    /**
     * Callers read the outcome from the map under this key, and its value is one of the three
     * constants below.
     */
    public static final String SHARE_OPER_KEY = "oper_key";
    public static final String SHARE_OPER_COMPLETE = "complete";
    public static final String SHARE_OPER_CANCEL = "cancel";
    public static final String SHARE_OPER_ERROR = "error";

    public VelvariaOnekeyShare() {
        // The share's outcome comes back to this object, which hands it to commonListener.
        setCallback(this);
    }

    public VelvariaCommonCallBack getCommonListener() {
        return commonListener;
    }

    public void setCommonListener(VelvariaCommonCallBack commonListener) {
        this.commonListener = commonListener;
    }

    /**
     * The platform, action code and result map are not forwarded, so only the outcome string
     * reaches the callback.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if(commonListener != null) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(SHARE_OPER_KEY, SHARE_OPER_COMPLETE);
            commonListener.callBack(map);
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if(commonListener != null) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(SHARE_OPER_KEY, SHARE_OPER_CANCEL);
            commonListener.callBack(map);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if(commonListener != null) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(SHARE_OPER_KEY, SHARE_OPER_ERROR);
            commonListener.callBack(map);
        }
    }
}
