// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), its pay part: paying needs the WeChat app and
// WeChat's cloud, which this machine lacks. WeChat reports itself installed and able to pay, takes the PayReq and
// answers it as not paid (cancelled) to the app's WXPayEntryActivity: no payment ever completes.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public String transaction;
}
