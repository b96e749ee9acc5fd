// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), its pay part: paying needs the WeChat app and
// WeChat's cloud, which this machine lacks. WeChat reports itself installed and able to pay, takes the PayReq and
// answers it as not paid (cancelled) to the app's WXPayEntryActivity: no payment ever completes.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** The WeChat app's API level: one that can pay. */
    int getWXAppSupportAPI();

    boolean isWXAppInstalled();

    /** Hands the request to WeChat; a PayReq is answered as not paid to the app's WXPayEntryActivity. */
    boolean sendReq(BaseReq req);
}
