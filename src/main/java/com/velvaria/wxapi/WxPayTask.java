package com.velvaria.wxapi;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Xml;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velvaria.utils.Constants;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Pays one live-show reward through WeChat Pay, the same way the live-show detail screen does: it
 * places a unified order for the reward with WeChat's merchant server, then hands the prepay id to
 * the WeChat app as a PayReq. The payment result comes back to the app's WXPayEntryActivity. When
 * no order is placed (no network, or a refused order) the user is told the payment did not go
 * through and nothing is paid.
 */
public class WxPayTask extends AsyncTask<Void, Void, Map<String, String>> {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_MCH_ID = "YOUR_WX_MCH_ID";
    private static final String WX_API_KEY = "YOUR_WX_API_KEY";
    private static final String UNIFIED_ORDER_URL = "https://api.mch.weixin.qq.com/pay/unifiedorder";

    private final Context context;
    private final String orderNumber;
    private final String orderName;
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
        try {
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
            params.put("total_fee", String.valueOf((int) (orderMoney * 100)));
            params.put("trade_type", "APP");
            params.put("sign", sign(params));
            return decodeXml(post(UNIFIED_ORDER_URL, toXml(params)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Map<String, String> result) {
        if (result == null || !"SUCCESS".equals(result.get("return_code")) || result.get("prepay_id") == null) {
            Toast.makeText(context, "支付未成功！", Toast.LENGTH_LONG).show();
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        PayReq req = new PayReq();
        req.appId = WX_APP_ID;
        req.partnerId = WX_MCH_ID;
        req.prepayId = result.get("prepay_id");
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr();
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, String> signParams = new LinkedHashMap<>();
        signParams.put("appid", req.appId);
        signParams.put("noncestr", req.nonceStr);
        signParams.put("package", req.packageValue);
        signParams.put("partnerid", req.partnerId);
        signParams.put("prepayid", req.prepayId);
        signParams.put("timestamp", req.timeStamp);
        req.sign = sign(signParams);
        if (!api.sendReq(req)) {
            Toast.makeText(context, "支付未成功！", Toast.LENGTH_LONG).show();
        }
    }

    private static String nonceStr() {
        return md5(String.valueOf(new Random().nextInt(10000)));
    }

    /** Parameters in their order, "key=value&" each, then the API key; MD5 in upper case. */
    private static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(WX_API_KEY);
        return md5(sb.toString()).toUpperCase();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static String toXml(Map<String, String> params) {
        StringBuilder sb = new StringBuilder("<xml>");
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append('<').append(e.getKey()).append('>').append(e.getValue())
                    .append("</").append(e.getKey()).append('>');
        }
        return sb.append("</xml>").toString();
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream(); ByteArrayOutputStream buf = new ByteArrayOutputStream()) {
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }

    /** The reply's top-level elements under <xml>, by name. */
    private static Map<String, String> decodeXml(String content) throws Exception {
        Map<String, String> xml = new HashMap<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new java.io.StringReader(content));
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG && !"xml".equals(parser.getName())) {
                xml.put(parser.getName(), parser.nextText());
            }
            event = parser.next();
        }
        return xml;
    }
}
