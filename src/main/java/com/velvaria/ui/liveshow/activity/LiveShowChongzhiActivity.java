/*
 * Lists recharge packages and pays for a chosen one through WeChat app payment. Tapping a package
 * sends its money and gold to the server, and the handler routes that reply by its what code to
 * handleRechargeResponse, which keeps the order id and title and starts PrepayTask. The task's
 * background step finds the device IP, builds and signs an XML order, posts it to the WeChat
 * unified order endpoint and parses the XML reply. Back on the UI thread, a SUCCESS return_code
 * leads sendPayRequest to sign a PayReq with the prepay id and hand it to the WeChat API. The
 * package list and gold balance come from the intent, or from the assets request when the intent
 * has none or when the matching broadcast arrives. Order data passes between these steps only
 * through fields, so they must run in this order.
 */
package com.velvaria.ui.liveshow.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Xml;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.LiveShowMyAssetsEntity;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.utils.ToastUtils;
import app.common.util.helper.BaseListAdapter;
import app.common.util.helper.CommonViewHolder;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.AppConfig;
import com.velvaria.utils.LogUtils;
import com.velvaria.widget.CommonTitleView;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.StringReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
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
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class LiveShowChongzhiActivity extends BaseNewActivity {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ll_bottom_phone)
    LinearLayout llBottomPhone;
    @BindView(R.id.tv_money_num)
    TextView tvMoneyNum;
    @BindView(R.id.titlebar)
    CommonTitleView titlebar;

    private List<LiveShowMyAssetsEntity.DataBean.RechargeListBean> rechargeList = new ArrayList<>();
    private String goldNum = "";
    /**
     * Message codes the handler uses to tell the assets reply (ASSETS_WHAT) from the
     * order-creation reply (RECHARGE_WHAT); each is passed to ApiClient.request together with its
     * request.
     */
    private static final int ASSETS_WHAT = 9699329;
    private static final int RECHARGE_WHAT = 10027009;
    /**
     * Server order number taken from "fid" in the recharge reply and sent as out_trade_no;
     * buildUnifiedOrder stops with a toast when it is empty.
     */
    private String orderId = "";
    private String orderTitle = "";
    /**
     * Price of the tapped package in yuan, which buildUnifiedOrder turns into fen for total_fee.
     * If the package money does not parse, the value from the previous tap (0 at first) stays.
     */
    private double rechargeMoney = 0;
    private LiveShowMyAssetsEntity myAssets;
    private Context context;
    private PayReq payReq;
    private IWXAPI wxApi;
    /**
     * unifiedOrderResult is written on the PrepayTask worker thread and returned to onPostExecute,
     * which stores it in prepayResult so sendPayRequest can read prepay_id.
     */
    private Map<String, String> prepayResult;
    private Map<String, String> unifiedOrderResult;
    /**
     * Appended to AppConfig.BASE_URL to form the notify_url sent in the unified order.
     */
    private String notifyPath = "zhibo-wxPayCallBackForRecharge.html";

    /**
     * Receives the replies that ApiClient.request posts and dispatches them by what code, passing
     * message.obj on as a string.
     */
    private ActivityHandler handler = new ActivityHandler(this) {


        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case ASSETS_WHAT:
                    handleAssetsResponse(message.obj.toString());
                    break;
                case RECHARGE_WHAT:
                    handleRechargeResponse(message.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reloads the assets whenever a broadcast with this action arrives; registered in initView and
     * unregistered in onDestroy.
     */
    public BroadcastReceiver assetsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.velvaria.ui.liveshow.activity.LiveShowMyAssetsActivity")) {
                requestMyAssets();
            }
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.activity_liveshow_chongzhi_xibi;
    }

    /**
     * The WeChat API and PayReq are set up before the list so that taps can use them.
     * loadIntentData must run before initListView, because the adapter and click listener are
     * created only when the list already holds items at that point.
     */
    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this, 40);
        context = this;
        payReq = new PayReq();
        initWxApi();
        loadIntentData();
        initTitleBar();
        initListView();
        registerAssetsReceiver();
    }

    private void initWxApi() {
        // The third argument enables signature checking; the registered app id is the same one
        // sendPayRequest puts in PayReq.appId.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Reads the list and balance the caller stored under "rechargelist" and "gold_num";
            // the balance is shown at once, before any server refresh.
            rechargeList = (List<LiveShowMyAssetsEntity.DataBean.RechargeListBean>) intent.getSerializableExtra("rechargelist");
            goldNum = (String) intent.getSerializableExtra("gold_num");
            tvMoneyNum.setText(goldNum);
        }
        // Falls back to the server when the intent carried no list or an empty one.
        if (StringUtils2.isEmpty(rechargeList)) {
            requestMyAssets();
        }
    }

    @Override
    protected void initData() {

    }

    private void initTitleBar() {
        titlebar.setTitle("充值");
        titlebar.setvisible(0, 0, 8, 8);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListView() {
        if (StringUtils2.isNotEmpty(rechargeList)) {
            rechargeAdapter = new RechargeAdapter(context, R.layout.adapter_liveshow_xibi, rechargeList);
            listview.setAdapter(rechargeAdapter);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Ignores positions outside the current list.
                    if (StringUtils2.isNotEmpty(rechargeList) && rechargeList.size() > position) {
                        int wxSdkVersion = wxApi.getWXAppSupportAPI(); //获取微信软件版本
                        // The installed WeChat must report an API level of at least
                        // PAY_SUPPORTED_SDK_INT; otherwise only a toast is shown and no order is
                        // created.
                        if (wxSdkVersion >= Build.PAY_SUPPORTED_SDK_INT) {
                            listview.setClickable(false);
                            LiveShowMyAssetsEntity.DataBean.RechargeListBean rechage = rechargeList.get(position);
                            try {
                                // For example, money "6.00" gives 6.0; a NumberFormatException is
                                // only logged, and rechargeMoney keeps its earlier value.
                                rechargeMoney = Double.valueOf(rechage.getMoney());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // Money and gold go to the server as the package's raw strings, not as
                            // the parsed value.
                            requestRecharge(rechage.getMoney(), rechage.getGold());
                        } else {
                            Toast.makeText(context, "您的手机不支持微信支付！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    @OnClick(R.id.ll_bottom_phone)
    public void onClick() {
        UserUtils.callPhone(this, "4000123456");
    }

    /***** 充值 ******/
    private void requestRecharge(String money, String gold) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("money", money);
        params.put("gold", gold);
        // Tagged "chongzhi" so that onDestroy can cancel it; the reply comes back as
        // RECHARGE_WHAT.
        ApiClient.request(params, "zhibo-toRecharge.html", 0, handler, RECHARGE_WHAT, "chongzhi", false);
    }

    /**
     * Takes the order id from "fid" and the title from "title", sets AppConfig.payType to 3 and
     * then starts the prepay step. optString gives an empty string for a missing key, which
     * buildUnifiedOrder rejects; a reply that is not valid JSON starts nothing.
     */
    private void handleRechargeResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            orderId = obj.optString("fid");
            orderTitle = obj.optString("title");
            AppConfig.payType = 3;
            new PrepayTask().execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds each package row, so gold "60" and money "6" show as "60喜币" and "￥6元".
     */
    class RechargeAdapter extends BaseListAdapter<LiveShowMyAssetsEntity.DataBean.RechargeListBean> {

        public RechargeAdapter(Context context, int layoutResId,
                               List<LiveShowMyAssetsEntity.DataBean.RechargeListBean> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        public void convert(CommonViewHolder helper, LiveShowMyAssetsEntity.DataBean.RechargeListBean item, int position) {
            TextView tv_xibi = helper.getView(R.id.tv_xibi);
            TextView tv_money = helper.getView(R.id.tv_money);
            tv_xibi.setText(item.getGold() + "喜币");
            tv_money.setText("￥" + item.getMoney() + "元");
        }
    }

    /*** 我的资产 ****/
    private RechargeAdapter rechargeAdapter;

    /**
     * Shows a loading dialog that handleAssetsResponse dismisses, and tags the request
     * "chongzhiList" so onDestroy can cancel it.
     */
    private void requestMyAssets() {
        LoadingDialogManager.getInstance().show(context, "正在加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        ApiClient.request(params, "zhibo-myAssets.html", 0, handler, ASSETS_WHAT, "chongzhiList", false);
    }

    /**
     * Dismisses the loading dialog first so it closes even when parsing fails; any exception below
     * is only logged, and the list and balance stay as they were.
     */
    private void handleAssetsResponse(String response) {
        LoadingDialogManager.getInstance().dismiss();
        try {
            myAssets = JsonParser.getInstance().fromJson(response, LiveShowMyAssetsEntity.class);
            if (myAssets != null && myAssets.getData() != null) {
                LiveShowMyAssetsEntity.DataBean myAssetsData = myAssets.getData();
                // An existing list is emptied and then replaced by a new instance, which is filled
                // from the reply's recharge list.
                if (rechargeList != null) {
                    rechargeList.clear();
                    rechargeList = new ArrayList<>();
                }
                rechargeList.addAll(myAssetsData.getRechargeList());

                // The adapter exists only if the list had items when initListView ran; otherwise
                // the new data stays in the field but is not shown.
                if (StringUtils2.isNotEmpty(rechargeList) && rechargeAdapter != null) {
                    rechargeAdapter.setData(rechargeList);
                }
                goldNum = myAssetsData.getBalancebygold();
                tvMoneyNum.setText(goldNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set when the receiver is registered, so onDestroy unregisters it only in that case;
     * unregisterReceiver throws for a receiver that is not registered.
     */
    private boolean receiverRegistered = false;

    public void registerAssetsReceiver() {
        receiverRegistered = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velvaria.ui.liveshow.activity.LiveShowMyAssetsActivity");
        registerReceiver(assetsReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver, cancels both tagged requests and drops queued messages; the
        // handler is then set to null so no later reply reaches the parsers.
        super.onDestroy();
        try {
            if (assetsReceiver != null) {
                if (receiverRegistered)
                    unregisterReceiver(assetsReceiver);
            }
            receiverRegistered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.cancel("chongzhi");
        ApiClient.cancel("chongzhiList");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


    /**
     * onPreExecute shows a progress dialog on the UI thread, doInBackground runs the blocking
     * unified order call off it, and onPostExecute hands the parsed map to handlePayResult back on
     * the UI thread.
     */
    public class PrepayTask extends AsyncTask<Void, Void, Map<String, String>> {

        private ProgressDialog progressDialog;

        @Override
        protected Map<String, String> doInBackground(Void... voids) {
            // Without a network the request is skipped and the field is returned as it stands,
            // which is null unless an earlier request filled it.
            if (!StringUtils2.isNetworkConnected(context)) {
                ToastUtils.showToast("网络未连接", 1);
            } else {
                requestUnifiedOrder();
            }
            return unifiedOrderResult;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Map<String, String> sign) {
            handlePayResult(sign);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(context, "提示", "正在获取预支付订单");
        }

        /**
         * Dismisses the dialog, keeps the map for sendPayRequest and acts on return_code: "FAIL"
         * shows a toast, "SUCCESS" opens WeChat payment, and a null map or any other code does
         * nothing more.
         */
        protected void handlePayResult(Map<String, String> result) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            LogUtils.log("asouirgerg", "---->" + result);
            prepayResult = result;
            String return_code = result == null ? null : result.get("return_code");

            if ("FAIL".equals(return_code)) {
                ToastUtils.showToast("支付未成功！", 1);
            } else if ("SUCCESS".equals(return_code)) {
                sendPayRequest();
            }
        }
    }


    /**
     * 调用微信预支付生成订单接口
     */
    public void requestUnifiedOrder() {
        //获取IP地址
        WifiManager wifiManager = (WifiManager) context.getSystemService(WIFI_SERVICE);
        // With WiFi off, the first interface address that is neither loopback nor link-local is
        // used; with WiFi on, the WiFi connection's address is used. A null or empty result aborts
        // with a toast before any order is built, leaving unifiedOrderResult unchanged.
        if (!wifiManager.isWifiEnabled()) { //wifi未开启
            clientIp = getLocalIp();
        } else {//获取连接的wifi
            clientIp = intToIp(wifiManager.getConnectionInfo().getIpAddress());
        }
        if (clientIp == null || clientIp.length() == 0) {
            ToastUtils.showToast("未获取到IP地址，请重试", 1);
            return;
        }

        String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
        // The XML body carries clientIp as spbill_create_ip, so it is built only after the IP is
        // known.
        String entity = buildUnifiedOrder();
        LogUtils.debug("orion", entity + "");
        // Util.httpPost does a blocking POST, which is why this runs in doInBackground. The reply
        // bytes are decoded with the default charset and parsed into a map with keys such as
        // return_code and prepay_id.
        byte[] buf = Util.httpPost(url, entity);
        String content = new String(buf);
        LogUtils.debug("orion", content + "");
        unifiedOrderResult = parseXmlToMap(content);
    }

    /**
     * [获取手机IP地址]
     *
     * @return IP
     */
    public String getLocalIp() {
        try {
            // Walks every interface and returns the first address that is neither loopback nor
            // link-local, which may be IPv6; returns null when there is none or the interfaces
            // cannot be listed.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return null;
    }


    /**
     * 将手机IP由int转Dotted
     */
    private String intToIp(int i) {
        // The int holds the first octet in its lowest byte, so the bytes are read low to high:
        // 0x0100A8C0 gives 192.168.0.1.
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * 组装支付参数并调起微信支付
     */
    private void sendPayRequest() {
        // The nonce and the second-based timestamp are fresh on each call, and the prepay id comes
        // from the unified order reply.
        payReq.appId = "YOUR_WX_APP_ID";
        payReq.partnerId = "YOUR_MCH_ID";
        payReq.prepayId = prepayResult.get("prepay_id");
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = randomNonceStr();
        payReq.timeStamp = String.valueOf(currentTimestamp());

        // Names are added in ascending ASCII order because signPayRequest joins them in list
        // order; the signature covers exactly these six fields.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", payReq.appId));
        signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
        signParams.add(new BasicNameValuePair("package", payReq.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));

        // The sign is set after every other field because it is computed from their final values.
        payReq.sign = signPayRequest(signParams);

        wxApi.sendReq(payReq);
    }

    /**
     * 生成调用预支付请求接口所需的keyvalue格式参数,并转换xml
     */
    private String buildUnifiedOrder() {
        // Builds the unified order parameters in ascending ASCII name order, signs them, adds sign
        // last so it is not part of its own input, and renders the XML. Returns null when orderId
        // is empty or when anything throws.
        StringBuffer sb = new StringBuffer();
        String nonceStr = randomNonceStr();
        String entity = null;
        try {
            if (orderId == null || orderId.length() == 0) {
                ToastUtils.showToast("未获取到订单号！", 1);
                return null;
            }
            sb.append("</xml>");
            List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
            packageParams.add(new BasicNameValuePair("appid", "YOUR_WX_APP_ID"));
            packageParams.add(new BasicNameValuePair("body", orderTitle));
            packageParams.add(new BasicNameValuePair("input_charset", "UTF-8"));
            packageParams.add(new BasicNameValuePair("mch_id", "YOUR_MCH_ID"));
            packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
            packageParams.add(new BasicNameValuePair("notify_url", AppConfig.BASE_URL + notifyPath));
            packageParams.add(new BasicNameValuePair("out_trade_no", orderId));
            packageParams.add(new BasicNameValuePair("spbill_create_ip", clientIp));
            // Converts yuan to fen and rounds away floating error: 6.0 gives 600, and 0.1 * 100 =
            // 10.000000000000002 gives 10.
            int price = (int) Math.round(rechargeMoney * 100);
            packageParams.add(new BasicNameValuePair("total_fee", price + ""));
            packageParams.add(new BasicNameValuePair("trade_type", "APP"));

            String sign = signUnifiedOrder(packageParams);
            packageParams.add(new BasicNameValuePair("sign", sign));

            String xmlstring = toOrderXml(packageParams);
            // Decodes the default-charset bytes again as ISO-8859-1, so each byte becomes one
            // char; a Chinese character in the title, three bytes in UTF-8, becomes three chars.
            entity = new String(xmlstring.toString().getBytes(), "ISO8859-1");
        } catch (Exception e) {

        }
        return entity;
    }

    /**
     * 生成签名 生成签名,并转换key-value格式
     */
    private String signUnifiedOrder(List<NameValuePair> params) {
        // Joins the pairs as name=value& in list order, then appends key= and the API key, and
        // returns the uppercase MD5 hex digest. For appid=a and body=b the input is
        // "appid=a&body=b&key=...", and empty values stay as "name=&".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_WX_API_KEY");
        String packageSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        LogUtils.debug("orion", packageSign);
        return packageSign;
    }

    /**
     * 将xml转换成key-value格式
     */
    public Map<String, String> parseXmlToMap(String xml) {
        // Maps each element under the root <xml> to its text. When a name repeats the last value
        // wins, and any parse error gives null instead of a partial map.
        Map<String, String> map = null;

        try {
            map = new HashMap<String, String>();
            XmlPullParser pullParser = Xml.newPullParser();
            pullParser.setInput(new StringReader(xml));
            int event = pullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String key = pullParser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if (!"xml".equals(key)) {
                            // nextText leaves the parser on the matching end tag, so the next()
                            // below moves on to the following element.
                            map.put(key, pullParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                if (event != XmlPullParser.END_DOCUMENT) {
                    event = pullParser.next();
                }
            }
        } catch (Exception e) {
            LogUtils.debug("orion", e.toString());
            map = null;
        }
        return map;
    }

    /**
     * 获取随机数
     */
    private String randomNonceStr() {
        // The nonce is the MD5 hex of a random integer from 0 to 9999, such as the string "42", so
        // there are only 10000 distinct values.
        Random random = new Random();
        return MD5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
    }

    /**
     * 获取时间戳
     */
    private long currentTimestamp() {
        // Seconds since the epoch, used as the PayReq timestamp.
        return System.currentTimeMillis() / 1000;
    }

    StringBuffer signLog = new StringBuffer();
    /**
     * 生成最终签名及调用app支付所需参数
     */
    private String signPayRequest(List<NameValuePair> params) {
        // Uses the same name=value&...&key= scheme and uppercase MD5 as signUnifiedOrder, applied
        // to the client pay parameters; the signed string is also appended to signLog.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_WX_API_KEY");

        this.signLog.append("sign str\n" + sb.toString() + "\n\n");
        String packageSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
        LogUtils.debug("orion", packageSign);
        return packageSign;
    }

    /**
     * Set by requestUnifiedOrder and read by buildUnifiedOrder as spbill_create_ip.
     */
    String clientIp = "";

    /**
     * 生成订单xml
     */
    private String toOrderXml(List<NameValuePair> params) {
        // Wraps each pair as <name>value</name> inside <xml></xml> in list order, so appid=a gives
        // <xml><appid>a</appid></xml>.
        StringBuilder sb = new StringBuilder();
        sb.append("<xml>");
        for (int i = 0; i < params.size(); i++) {
            sb.append("<" + params.get(i).getName() + ">");
            sb.append(params.get(i).getValue());
            sb.append("</" + params.get(i).getName() + ">");
        }
        sb.append("</xml>");
        LogUtils.debug("orion", sb.toString());
        return sb.toString();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }
}
