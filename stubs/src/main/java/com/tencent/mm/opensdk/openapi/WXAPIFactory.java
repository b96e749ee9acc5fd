// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), its pay part: paying needs the WeChat app and
// WeChat's cloud, which this machine lacks. WeChat reports itself installed and able to pay, takes the PayReq and
// answers it as not paid (cancelled) to the app's WXPayEntryActivity: no payment ever completes.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;

public final class WXAPIFactory {

    /** The SDK's command type of a pay answer and its "user cancelled" code. */
    static final int COMMAND_PAY_BY_WX = 5;
    static final int ERR_USER_CANCEL = -2;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public int getWXAppSupportAPI() {
                return Build.PAY_SUPPORTED_SDK_INT;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req instanceof PayReq) {
                    answerNotPaid(context, (PayReq) req);
                }
                return true;
            }
        };
    }

    /** WeChat answers a payment through the app's <package>.wxapi.WXPayEntryActivity, when the app has one. */
    private static void answerNotPaid(Context context, PayReq req) {
        String pkg = context.getPackageName();
        Intent answer = new Intent().setComponent(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("_wxapi_command_type", COMMAND_PAY_BY_WX)
                .putExtra("_wxapi_baseresp_errcode", ERR_USER_CANCEL)
                .putExtra("_wxapi_baseresp_errstr", "not paid")
                .putExtra("_wxapi_baseresp_transaction", req.transaction)
                .putExtra("_wxapi_payresp_prepayid", req.prepayId)
                .putExtra("_wxapi_payresp_extdata", req.extData);
        if (context.getPackageManager().resolveActivity(answer, 0) != null) {
            context.startActivity(answer);
        }
    }
}
