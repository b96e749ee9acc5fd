// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), its pay part: paying needs the WeChat app and
// WeChat's cloud, which this machine lacks. WeChat reports itself installed and able to pay, takes the PayReq and
// answers it as not paid (cancelled) to the app's WXPayEntryActivity: no payment ever completes.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;
}
