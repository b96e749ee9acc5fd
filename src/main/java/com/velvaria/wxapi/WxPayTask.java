/*
 * Places a WeChat Pay order in two steps. doInBackground, off the main thread, builds the
 * unified-order parameters, signs them with sign(), posts them as XML from toXml() and turns the
 * reply into a map with decodeXml(). onPostExecute, on the main thread, checks that map, then
 * builds a PayReq around its prepay_id and signs that separately. A null result from an empty
 * order number, a missing HTTP reply or unreadable XML ends in the same failure toast.
 */
package com.velvaria.wxapi;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Xml;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velvaria.utils.Constants;

import net.sourceforge.simcpux.MD5;
import net.sourceforge.simcpux.Util;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Pays one live-show reward through WeChat Pay, as the live-show detail screen does: the unified order
 * for the reward goes through the pay sample's Util.httpPost, then the prepay id goes to WeChat as a
 * PayReq, whose result comes back to the app's WXPayEntryActivity. An order that is not placed is told
 * as a payment that did not go through.
 */
public class WxPayTask extends AsyncTask<Void, Void, Map<String, String>> {

    /**
     * The app and merchant ids go into both the order and the PayReq; the API key only ends the
     * string that sign() hashes.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_MCH_ID = "YOUR_WX_MCH_ID";
    private static final String WX_API_KEY = "YOUR_WX_API_KEY";

    private final Context context;
    private final String orderNumber;
    private final String orderName;
    /**
     * Amount in yuan; it is turned into whole fen when the order is built.
     */
    private final double orderMoney;

    public WxPayTask(Context context, String orderNumber, String orderName, double orderMoney) {
        this.context = context;
        this.orderNumber = orderNumber;
        this.orderName = orderName;
        this.orderMoney = orderMoney;
    }

    @Override
    protected Map<String, String> doInBackground(Void... voids) {
        if (orderNumber == null || orderNumber.length() == 0) {
            return null;
        }
        // Keys go in ascending ASCII order because sign() and toXml() follow insertion order; a
        // new key must be put at its sorted place.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("appid", WX_APP_ID);
        params.put("body", orderName);
        params.put("input_charset", "UTF-8");
        params.put("mch_id", WX_MCH_ID);
        params.put("nonce_str", nonceStr());
        params.put("notify_url", Constants.HTTPHOST + "zhibo-wxPayCallBackForReward.html");
        params.put("out_trade_no", orderNumber);
        params.put("spbill_create_ip", "127.0.0.1");
        // WeChat counts in fen: 12.5 yuan is 1250.
        params.put("total_fee", String.valueOf(Math.round(orderMoney * 100)));
        params.put("trade_type", "APP");
        // Computed over every entry above it, then added last, so the signature is not part of
        // what it signs.
        params.put("sign", sign(params));
        byte[] buf = Util.httpPost("https://api.mch.weixin.qq.com/pay/unifiedorder", toXml(params));
        return buf == null ? null : decodeXml(new String(buf));
    }

    @Override
    protected void onPostExecute(Map<String, String> result) {
        // The order counts as placed only when return_code is SUCCESS and the reply holds a
        // prepay_id.
        if (result == null || !"SUCCESS".equals(result.get("return_code")) || result.get("prepay_id") == null) {
            Toast.makeText(context, "支付未成功！", Toast.LENGTH_LONG).show();
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        // The app is registered with WeChat before the request is sent.
        api.registerApp(WX_APP_ID);
        PayReq req = new PayReq();
        req.appId = WX_APP_ID;
        req.partnerId = WX_MCH_ID;
        req.prepayId = result.get("prepay_id");
        req.packageValue = "Sign=WXPay";
        // The PayReq gets its own nonce and a timestamp in whole seconds, e.g. 12345 ms becomes
        // "12".
        req.nonceStr = nonceStr();
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // These six fields are signed again in ascending key order, under names that differ from
        // the order's, e.g. noncestr rather than nonce_str.
        Map<String, String> signParams = new LinkedHashMap<>();
        signParams.put("appid", req.appId);
        signParams.put("noncestr", req.nonceStr);
        signParams.put("package", req.packageValue);
        signParams.put("partnerid", req.partnerId);
        signParams.put("prepayid", req.prepayId);
        signParams.put("timestamp", req.timeStamp);
        req.sign = sign(signParams);
        api.sendReq(req);
    }

    private static String nonceStr() {
        // Digest from MD5.getMessageDigest of a random number from 0 to 9999, written in decimal.
        return MD5.getMessageDigest(String.valueOf(new Random().nextInt(10000)).getBytes());
    }

    /** Parameters in their order, "key=value&" each, then the API key; MD5 in upper case. */
    private static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        // E.g. {appid=A, body=B} becomes "appid=A&body=B&key=" followed by the API key.
        sb.append("key=").append(WX_API_KEY);
        return MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
    }

    private static String toXml(Map<String, String> params) {
        // Each entry becomes one element, in map order, e.g. <xml><appid>A</appid>...</xml>.
        StringBuilder sb = new StringBuilder("<xml>");
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append('<').append(e.getKey()).append('>').append(e.getValue())
                    .append("</").append(e.getKey()).append('>');
        }
        return sb.append("</xml>").toString();
    }

    /** The reply's top-level elements under <xml>, by name; null when it can't be read. */
    private static Map<String, String> decodeXml(String content) {
        try {
            Map<String, String> xml = new HashMap<>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && !"xml".equals(parser.getName())) {
                    // nextText() reads the element's text; a repeated name keeps the last value.
                    xml.put(parser.getName(), parser.nextText());
                }
                event = parser.next();
            }
            return xml;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
