/*
 * Shows a hotel payment summary and runs a WeChat Pay app payment for it. onPreOnCreate reads
 * either separate fields or a serialized order from the intent, fills the labels and registers the
 * pay API. The pay button either asks the app server to create an order (requestImmediateOrder) or
 * reuses the existing order's number, and both routes store orderNo and start PrepayTask. On its
 * background thread PrepayTask picks a client IP, builds and signs the order XML, posts it to the
 * unified-order endpoint and parses the reply into resultMap. Back on the main thread, a reply
 * whose return_code and result_code are both SUCCESS becomes a signed PayReq, which is sent to the
 * WeChat app before the screen closes.
 */
package com.velvaria.ui.wx;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.PersonalOrderHotelEntity;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.utils.AppConfig;
import com.velvaria.utils.LoadingDialogManager;
import app.util.ResourceUtils;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.UserUtil;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.StringReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.sourceforge.simcpux.MD5;
import net.sourceforge.simcpux.Util;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

/**
 * Screen layout and view fields are bound through the ContentView and ViewInject annotations, and
 * the code below uses these fields directly without any lookup.
 */
@ContentView(R.layout.hotel_detail_pay)
public class HotelPayDetail extends BaseActivity {


    @ViewInject(R.id.hotel_pay_back)
    TextView backButton;
    @ViewInject(R.id.hotel_pay_name)
    TextView hotelNameLabel;
    @ViewInject(R.id.hotel_pay_infomation)
    TextView infoLabel;
    @ViewInject(R.id.hotel_pay_discount)
    TextView discountLabel;
    @ViewInject(R.id.hotel_pay_money)
    TextView moneyLabel;
    @ViewInject(R.id.hotel_pay_all)
    TextView totalLabel;
    @ViewInject(R.id.hotel_pay_discount_relat)
    LinearLayout discountLayout;
    @ViewInject(R.id.cb)
    CheckBox payTypeCheckBox;
    @ViewInject(R.id.hotel_pay_btn)
    TextView payButton;


    private String hotelName = "", hotelId = "";
    /**
     * Holds the parsed unified-order reply. requestPrepayId writes it on the background thread and
     * fetchPrepay returns it, so a run that never reaches parseXml returns whatever it already
     * held.
     */
    private Map<String, String> resultMap;
    private IWXAPI wxApi;
    /**
     * Static so that the static isNetworkAvailable can reach a Context. It is set to this activity
     * in onPreOnCreate, before any PrepayTask can start.
     */
    private static Context appContext;
    String clientIp = "";
    PayReq payRequest;
    /**
     * Grows by one entry on each signParams call; signParamsAlt does not add to it.
     */
    StringBuffer signLog = new StringBuffer();
    private double price;
    private int discount;
    /**
     * The reply map given to handlePrepayResult; sendWxPayRequest reads prepay_id from it.
     */
    Map<String, String> prepayResult;
    /**
     * Static order number that buildOrderXml sends as out_trade_no. Either pay path sets it just
     * before PrepayTask starts, and an empty value stops the order XML from being built.
     */
    public static String orderNo = "";
    /**
     * A value of 0 means the order arrives as separate extras and must still be created on the
     * server. Any other value means a PersonalOrderHotelEntity extra already carries the order.
     */
    private int payType;
    private PersonalOrderHotelEntity personalOrder;


    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        // getExtras() is dereferenced directly, so the starting intent must carry extras.
        payType = getIntent().getExtras().getInt("hotelPayType");
        if (payType == 0) {
            hotelId = getIntent().getExtras().getString("hotel_id_pay");
            // The amount arrives as a long and is widened to double, so this path only yields
            // whole amounts such as 180.0.
            price = getIntent().getExtras().getLong("hotel_pay");
            discount = getIntent().getExtras().getInt("hotel_discount_pay");
            hotelName = getIntent().getExtras().getString("hotel_name_pay");
        } else {
            personalOrder = (PersonalOrderHotelEntity) getIntent().getExtras().getSerializable("personalOrderHotel");
            hotelName = personalOrder.getHotel_name();
            try {
                // If either string fails to parse, the exception is only printed and the field
                // keeps its earlier value, which is 0 on a fresh instance. A bad discount after a
                // good price still leaves the price set.
                price = Double.valueOf(personalOrder.getReal_shoude_price());
                discount = Integer.valueOf(personalOrder.getOrder_discount());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        hotelNameLabel.setText(hotelName);
        infoLabel.setText(UserUtil.getUserName() + "  " + UserUtil.getPhone());
        moneyLabel.setText("￥" + price);
        // price is the amount to pay after the online discount, so the original total adds the
        // discount back: price 180 and discount 20 show ￥180.0 and ￥200.0.
        totalLabel.setText("￥" + (price + discount));
        discountLabel.setText("在线支付立即减免" + discount + "元");
        // The discount row is hidden when there is nothing to deduct.
        if (discount == 0) {
            discountLayout.setVisibility(View.GONE);
        } else {
            discountLayout.setVisibility(View.VISIBLE);
        }
        appContext = this;
        payRequest = new PayReq();
        initWxApi();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payTypeCheckBox.isChecked()) {
                    // Compares the API level reported by the installed WeChat app with a fixed
                    // minimum; below it the user only gets a toast and nothing is sent.
                    boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 0x22000001;
                    if (isPaySupported) {
                        // Blocks repeat taps while the server order request is outstanding, and
                        // the response handler re-enables the button. The existing-order branch
                        // re-enables it straight away.
                        payButton.setClickable(false);
                        if (payType == 0) {
                            requestImmediateOrder();
                        } else {
                            AppConfig.orderMode = 2;
                            // An existing order is paid under its own number, so no server order
                            // call is made.
                            orderNo = personalOrder.getOrder_no();
                            payButton.setClickable(true);
                            // execute passes an empty Void array, which doInBackground casts back
                            // to Void[].
                            new PrepayTask().execute(new Void[0]);
                        }
                    } else {
                        Toast.makeText(HotelPayDetail.this, "您的手机不支持微信支付！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastUtil.show("请选着支付方式！", 1);
                }
            }
        });

    }

    /**
     * Formats the int from WifiInfo.getIpAddress with its lowest byte first: 16885952 (0x0101A8C0)
     * becomes 192.168.1.1.
     */
    private String ipToString(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * 生成签名
     */
    private String signParams(List<NameValuePair> paramList) {
        // Joins the pairs as name=value& in list order without sorting, appends key= and the key,
        // then uppercases the MD5 digest string. Both callers therefore add their pairs in
        // ascending name order. For pairs appid=A and noncestr=N the hashed input is
        // appid=A&noncestr=N&key= followed by the key.
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < paramList.size(); i++) {
            sb.append(paramList.get(i).getName());
            sb.append('=');
            sb.append(paramList.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_API_KEY");
        signLog.append("sign str\n" + sb.toString() + "\n\n");
        String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        Log.e("orion", appSign);
        return appSign;
    }

    private String toXml(List<NameValuePair> params) {
        // Wraps each pair as <name>value</name>, in list order, inside one <xml> root. For
        // example, (appid,A) and (sign,S) give <xml><appid>A</appid><sign>S</sign></xml>.
        StringBuilder sb = new StringBuilder();
        sb.append("<xml>");
        for (int i = 0; i < params.size(); i++) {
            sb.append("<" + params.get(i).getName() + ">");
            sb.append(params.get(i).getValue());
            sb.append("</" + params.get(i).getName() + ">");
        }
        sb.append("</xml>");

        Log.e("orion", sb.toString());
        return sb.toString();
    }

    private String signParamsAlt(List<NameValuePair> paramList) {
        // Builds the same signing string and digest as signParams, but is used for the order XML
        // and records nothing in signLog.
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < paramList.size(); i++) {
            sb.append(paramList.get(i).getName());
            sb.append('=');
            sb.append(paramList.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_API_KEY");

        String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        Log.e("orion", appSign);
        return appSign;
    }

    public static boolean isNetworkAvailable() {
        // Relies on appContext having been set by onPreOnCreate. Returns true only when an active
        // network exists and reports itself available.
        Context context = appContext;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return (info != null && info.isAvailable());
    }

    private void sendWxPayRequest() {
        // Builds the client-side pay request from the prepay reply: a fresh nonce, a timestamp in
        // seconds, then a second signature over six fields. The fields are listed in ascending
        // name order because signParams does not sort.
        payRequest.appId = "YOUR_WECHAT_APP_ID";
        payRequest.partnerId = "YOUR_MCH_ID";
        payRequest.prepayId = prepayResult.get("prepay_id");
        payRequest.packageValue = "Sign=WXPay";
        payRequest.nonceStr = randomNonceStr();
        payRequest.timeStamp = String.valueOf(getTimeStamp());

        List<NameValuePair> signParamsList = new LinkedList<NameValuePair>();
        signParamsList.add(new BasicNameValuePair("appid", payRequest.appId));
        signParamsList.add(new BasicNameValuePair("noncestr", payRequest.nonceStr));
        signParamsList.add(new BasicNameValuePair("package", payRequest.packageValue));
        signParamsList.add(new BasicNameValuePair("partnerid", payRequest.partnerId));
        signParamsList.add(new BasicNameValuePair("prepayid", payRequest.prepayId));
        signParamsList.add(new BasicNameValuePair("timestamp", payRequest.timeStamp));

        // The sign field is set only after signing, so it never takes part in its own input.
        payRequest.sign = signParams(signParamsList);
        wxApi.sendReq(payRequest);
        // The activity closes as soon as the request has been handed to the WeChat app.
        finish();
    }

    private long getTimeStamp() {
        // Whole seconds, truncated: 1234567 ms gives 1234.
        long time = System.currentTimeMillis() / 1000;
        return time;
    }

    private String buildOrderXml() {
        // Returns the signed order XML for the unified-order call, or null when orderNo is empty
        // or any step throws; requestPrepayId then skips the HTTP post.
        String outxmlStr = null;
        StringBuffer xmlstring = new StringBuffer();
        xmlstring.append("</xml>");
        try {
            String timeStampSrc = randomNonceStr();
            if (orderNo != null && orderNo.length() != 0) {
                List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
                packageParams.add(new BasicNameValuePair("appid", "YOUR_WECHAT_APP_ID"));
                packageParams.add(new BasicNameValuePair("body", "美途支付订单"));
                packageParams.add(new BasicNameValuePair("input_charset", "UTF-8"));
                packageParams.add(new BasicNameValuePair("mch_id", "YOUR_MCH_ID"));
                packageParams.add(new BasicNameValuePair("nonce_str", timeStampSrc));
                packageParams.add(new BasicNameValuePair("notify_url", AppConfig.baseUrl + "hotel-notify_verify.html"));
                packageParams.add(new BasicNameValuePair("out_trade_no", orderNo));
                packageParams.add(new BasicNameValuePair("spbill_create_ip", clientIp));
                // The amount is sent in hundredths of the currency unit, rounded: price 199.5
                // gives 19950.
                packageParams.add(new BasicNameValuePair("total_fee", "" + Math.round(price * 100)));
                packageParams.add(new BasicNameValuePair("trade_type", "APP"));
                String packageSign = signParamsAlt(packageParams);
                // sign is appended after signParamsAlt runs, so it is left out of the signed
                // string but still written into the XML.
                packageParams.add(new BasicNameValuePair("sign", packageSign));
                String Signsysn = toXml(packageParams);
                // Re-decodes the default-charset bytes as ISO8859-1, so each encoded byte becomes
                // one char. ASCII text is unchanged, while a multibyte character such as those in
                // the body value becomes one char per byte.
                outxmlStr = new String(Signsysn.toString().getBytes(), "ISO8859-1");
            } else {
                ToastUtil.show("未获取到订单号！", 1);
            }
        } catch (Exception e) {
            Log.e("orion", e.toString());
        }
        return outxmlStr;
    }

    private String randomNonceStr() {
        Random random = new Random();
        // The nonce is the MD5 string of a random integer from 0 to 9999, so there are at most
        // 10000 distinct values.
        String result = MD5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
        return result;
    }

    private String timeNonceStr() {
        // Joins the current millisecond time with a random 0–9999 suffix before hashing; for
        // example, 1234 and 56 hash the string 123456.
        String currTime = String.valueOf(System.currentTimeMillis());
        Random random = new Random();
        String tmpStr = String.valueOf(random.nextInt(10000));
        String result = MD5.getMessageDigest((currTime + tmpStr).getBytes());
        return result;
    }


    private void initWxApi() {
        // Creates the API handle and registers the app id. wxApi must exist before the pay
        // button's support check runs.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 请求服务器提交订单
     */
    private void requestImmediateOrder() {
        // The response handler dismisses this loading dialog first, whatever result the message
        // carries.
        LoadingDialogManager.getInstance().show(this, "");
        // The handler is bound to the main looper, so the dialog, the button and the toasts are
        // touched on the UI thread.
        ApiRequest apiRequest = new ApiRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LoadingDialogManager.getInstance().dismiss();
                payButton.setClickable(true);
                ApiRequest api = (ApiRequest) msg.obj;
                // A result of -1 shows the no-data tip. A result of 0 with immediate equal to
                // "true" stores the returned order_no and starts PrepayTask. Any other result only
                // dismisses the dialog and re-enables the button.
                switch (api.isDataExist()) {
                    case -1:
                        ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getContext(), R.string.tips_no_data), 1);
                        break;
                    case 0:
                        if ("true".equals(api.getResultValue("immediate"))) {
                            AppConfig.orderMode = 2;
                            orderNo = api.getResultValue("order_no");
                            payButton.setClickable(true);
                            new PrepayTask().execute(new Void[0]);
                        } else {
                            ToastUtil.show(api.getMessage(), 1);
                        }
                        break;
                }
            }
        }, 2);
        try {
            apiRequest.addResultKey("immediate");
            apiRequest.addResultKey("order_no");
            // Sends total as price plus discount, alongside the discount itself: price 180 and
            // discount 20 send total 200.0 and discount 20.
            apiRequest.sendRequest("hotel-immediate.html", 2,
                    new String[]{"uid", "hotel_id", "total", "discount"},
                    new Object[]{UserUtil.getUid(), hotelId, price + discount,
                            discount}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Map<String, String> parseXml(String xml) {
        // Maps each element's name to its text and skips the root xml tag, so
        // <xml><return_code>SUCCESS</return_code></xml> gives {return_code=SUCCESS}. A repeated
        // name keeps its last value, and any parse error returns null.
        Map<String, String> map = null;
        try {
            map = new HashMap<String, String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int event = parser.getEventType();    //产生第一个事件
            while (event != XmlPullParser.END_DOCUMENT) {
                String tagName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if (!"xml".equals(tagName)) {
                            map.put(tagName, parser.nextText());
                        }
                        break;
                }
                event = parser.next();    //进入下一个元素并触发相应事件
            }
        } catch (Exception e) {
            Log.e("orion", e.toString());
            map = null;
        }
        return map;
    }

    /**
     * Runs the unified-order call off the main thread behind a progress dialog. The raw AsyncTask
     * signature is bridged to the typed methods by casts in doInBackground and onPostExecute.
     */
    private class PrepayTask extends AsyncTask {
        private ProgressDialog progressDialog;

        protected Map<String, String> fetchPrepay(Void... params) {
            // With no network the request is skipped, and the method returns resultMap as it
            // already stands.
            if (!isNetworkAvailable()) {
                ToastUtil.show("网络未连接", 1);
            } else {
                requestPrepayId();
            }
            return resultMap;
        }

        protected void handlePrepayResult(Map<String, String> result) {
            if (null != progressDialog) {
                progressDialog.dismiss();
            }
            Log.i("asouirgerg", "---->" + result);
            prepayResult = result;
            // no response when offline or when the reply could not be parsed
            if (result == null) {
                return;
            }
            String resultCode = result.get("return_code");
            // Payment goes ahead only when both return_code and result_code equal SUCCESS; any
            // other reply ends with a toast.
            if ("SUCCESS".equals(resultCode) && "SUCCESS".equals(result.get("result_code"))) {
                sendWxPayRequest();
            } else {
                ToastUtil.show("支付未成功！", 1);
            }
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return fetchPrepay((Void[]) objects);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Object result) {
            handlePrepayResult((Map<String, String>) result);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(HotelPayDetail.this, "提示", "正在获取预支付订单");
        }
    }

    public void requestPrepayId() {

        // Chooses spbill_create_ip: the Wi-Fi address when Wi-Fi is enabled, otherwise the first
        // non-loopback interface address. With no address it only shows a toast and leaves
        // resultMap unchanged.
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

        if (!wifiManager.isWifiEnabled()) {
            clientIp = getLocalIpAddress();
        } else {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAdd = wifiInfo.getIpAddress();
            clientIp = ipToString(ipAdd);
        }
        if (clientIp != null && clientIp.length() != 0) {
            String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
            String entity = buildOrderXml();
            if (entity == null) {
                return;
            }
            Log.e("orion", entity);
            // Blocks this background thread for the POST. The reply bytes are decoded with the
            // platform default charset before parsing.
            byte[] buf = Util.httpPost(url, entity);
            String content = new String(buf);

            Log.e("orion", content);
            resultMap = parseXml(content);
        } else {
            ToastUtil.show("未获取到IP地址，请重试", 1);
        }

    }


    /**
     * Returns the first non-loopback address found across all interfaces, which may be IPv6, or
     * null when none exists or enumeration throws.
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {

        }
        return null;
    }

    @Override
    public void releaseMemory() {

    }
}
