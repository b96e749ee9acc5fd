// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), its pay part: paying needs the WeChat app and
// WeChat's cloud, which this machine lacks. It answers unpaid: WeChat reports no pay support and no request is
// ever sent, so no payment is made.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** The WeChat app's API level; 0 here, as no WeChat is installed. */
    int getWXAppSupportAPI();

    boolean isWXAppInstalled();

    /** Hands the request to WeChat; false here: nothing is sent, nothing is paid. */
    boolean sendReq(BaseReq req);
}
