/*
 * Lets the user pick a recharge package, pay for it through the WeChat SDK and then confirm the
 * payment with the backend. The activity first loads the package list and the current balance,
 * then renders them in a ListView. Tapping a row creates a server order, and PrepayTask then posts
 * a signed unified-order XML from a background thread. A SUCCESS reply is turned into a signed
 * PayReq and handed to the WeChat app. A broadcast with the receiver's action starts an order
 * query, whose reply is shown as a toast before the list and balance are reloaded.
 */
package com.velvaria.ui.personalcenter.assets;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Message;
import android.text.TextUtils;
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
import com.velvaria.network.RequestHelper;
import com.velvaria.entity.LiveShowMyAssetsEntity;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.utils.AppConfig;
import com.velvaria.utils.CheckUtils;
import app.common.util.helper.BaseListAdapter;
import com.velvaria.utils.json.JsonParser;
import app.common.util.helper.CommonViewHolder;
import com.velvaria.utils.LogUtils;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UiHandler;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.InvitationTitleView;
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

/**
 * State is shared across the payment steps in a fixed order: a row click sets money,
 * onOrderCreated sets orderId and orderTitle, requestPrepay sets ipAddress and payResult, and
 * sendPayRequest reads prepayResult.
 */
public class LiveShowChongzhiActivity extends BaseNewActivity {

    /**
     * Passed to RequestHelper as the message code and matched against msg.what in messageHandler
     * to choose the callback.
     */
    private static final int RECHARGE_LIST_WHAT = 9699329;

    private static final int ORDER_QUERY_WHAT = 9764865;

    private static final int ORDER_CREATE_WHAT = 10027009;

    @BindView(R.id.titlebar)
    InvitationTitleView titlebar;
    @BindView(R.id.tv_money_num)
    TextView tvMoneyNum;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ll_bottom_phone)
    LinearLayout llBottomPhone;

    /**
     * Assigned in initView, so it is null during field initialisation and stays so until initView
     * runs.
     */
    private Context context;
    RechargeAdapter adapter;

    private LiveShowMyAssetsEntity myAssets;
    /**
     * Replaced by a fresh list on every load; the adapter is given the list it should show through
     * its constructor or setData.
     */
    private List<LiveShowMyAssetsEntity.DataBean.RechargeListBean> rechargeList = new ArrayList<>();
    /**
     * Starts as the count passed in the intent; a non-empty gold_num from the server overrides it.
     */
    private String goldNum = "";
    private String orderId = "";
    private String orderTitle = "";
    /**
     * Set from the tapped row's price and used for total_fee; if that price fails to parse, the
     * previous value stays.
     */
    private double money = 0;

    private PayReq payReq;
    /**
     * Parsed prepay reply kept for sendPayRequest, which reads prepay_id from it.
     */
    private Map<String, String> prepayResult;

    private IWXAPI wxApi;
    /**
     * Written by requestPrepay on the background thread and returned by requestPrepayOrder; when
     * no request is made it keeps the previous run's value, null on the first run.
     */
    private Map<String, String> payResult;

    /**
     * Routes each network reply to its callback by msg.what, passing msg.obj as a string;
     * onDestroy clears its queue and nulls it.
     */
    private UiHandler messageHandler = new UiHandler((Activity) context) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ORDER_CREATE_WHAT:  //创建订单
                    onOrderCreated(msg.obj.toString());
                    break;
                case RECHARGE_LIST_WHAT:  //充值纪录
                    onRechargeListLoaded(msg.obj.toString());
                    break;
                case ORDER_QUERY_WHAT:  //查询订单
                    // The order-query reply goes to onRechargeError, which shows the server's
                    // message whatever the outcome and reloads the list.
                    onRechargeError(msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * Starts the order query when a broadcast arrives whose action matches the one registered in
     * registerPayResultReceiver.
     */
    public BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.velvaria.ui.personalcenter.assets.LiveShowMyAssetsActivity")) {
                queryOrder();
            }
        }

    };
    /**
     * Guards unregisterReceiver in onDestroy so it runs only after a registration.
     */
    private boolean receiverRegistered = false;

    @Override
    protected int initLayout() {
        return R.layout.activity_chongzhi_xibi;
    }

    @Override
    protected void initView() {
        // Must be set first, because the WeChat registration, the loading dialog and the adapter
        // all use context; loadGoldNum runs before loadRechargeList so the server's balance can
        // overwrite the intent's.
        context = this;
        payReq = new PayReq();
        registerWxApi();
        loadGoldNum();
        setupTitleBar();
        loadRechargeList();
        registerPayResultReceiver();
    }

    @Override
    protected void initData() {

    }

    /**
     * 注册微信支付接口
     */
    private void registerWxApi() {
        // The same app ID is used here, in registerApp, in the unified order and in PayReq, so all
        // four must stay in step.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * 加载传入的花粉数量
     */
    private void loadGoldNum() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra is cast to String, so a different serializable type would throw
            // ClassCastException here.
            goldNum = (String) intent.getSerializableExtra("gold_num");
            tvMoneyNum.setText(goldNum);
        }
    }

    private void setupTitleBar() {
        titlebar.setTitle("充值");
        titlebar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 首填充充值列表
     */
    private void setupListView() {
        // Runs after every list load; each non-empty load builds a new adapter and listener, and
        // an empty list leaves the view untouched.
        if (CheckUtils.isNotEmpty(rechargeList)) {
            adapter = new RechargeAdapter(context, R.layout.adapter_liveshow_xibi, rechargeList);
            listview.setAdapter(adapter);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (CheckUtils.isNotEmpty(rechargeList)) {
                        if (rechargeList.size() > position) {
                            // Proceeds only when the installed WeChat app reports a supported API
                            // level at or above this fixed minimum; otherwise it shows a toast.
                            if (wxApi.getWXAppSupportAPI() >= 0x22000001) {
                                listview.setClickable(false);
                                LiveShowMyAssetsEntity.DataBean.RechargeListBean rechargeListBean = rechargeList.get(position);
                                try {
                                    // gold and present below are parsed without a guard, so a
                                    // non-numeric value there throws out of the click handler.
                                    money = Double.valueOf(rechargeListBean.getMoney());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                double moneyNum = Double.parseDouble(rechargeListBean.getGold());
                                double presentNum = Double.parseDouble(rechargeListBean.getPresent());
                                // The amount sent as gold includes the bonus, for example gold
                                // "100" and present "10" send 110.0 with the row's money string.
                                createOrder(rechargeListBean.getMoney(), moneyNum + presentNum);
                            } else {
                                Toast toast = Toast.makeText(context, "您的手机不支持微信支付！", Toast.LENGTH_SHORT);
                                toast.show();
                            }

                        }
                    }
                }
            });
        }
    }

    @OnClick(R.id.ll_bottom_phone)
    public void onClick() {
        UserUtils.callPhone(this, getString(R.string.str_phone));
    }

    /**
     * 创建订单
     */
    private void createOrder(String money_f, double gold_f) {
        Map<String, Object> params = new HashMap<>();
        params.put("money", money_f);
        params.put("gold", gold_f);
        // The tag "chongzhi" lets onDestroy cancel this request; the reply arrives as
        // ORDER_CREATE_WHAT.
        RequestHelper.requestData(params, "wexin/order/create", 1, messageHandler, ORDER_CREATE_WHAT, "chongzhi", false);
    }

    /**
     * 订单创建结果回调
     */
    private void onOrderCreated(String message) {
        try {
            JSONObject resultJson = new JSONObject(message);
            // optString yields an empty string for a missing fid, and buildUnifiedOrderXml then
            // shows a toast and returns null instead of building the order.
            orderId = resultJson.optString("fid");
            orderTitle = resultJson.optString("title");
            AppConfig.payType = 3;
            // Prepay has to run off the UI thread because requestPrepay does a blocking HTTP post.
            new PrepayTask().execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取充值列表
     */
    private void loadRechargeList() {
        LoadingDialogHelper.getInstance().show(context, "正在加载中...");
        // Sent with no parameters; the tag "chongzhiList" is cancelled in onDestroy, and the reply
        // comes back as RECHARGE_LIST_WHAT.
        RequestHelper.requestData(new HashMap<String, Object>(), "pay/recharge/list", 0, messageHandler, RECHARGE_LIST_WHAT, "chongzhiList", false);
    }

    /**
     * 查询订单待后台最终确认支付成功
     */
    private void queryOrder() {
        LoadingDialogHelper.getInstance().show(context, "支付结果确认中...");
        Map<String, Object> params = new HashMap<>();
        // Queries the order most recently created, identified by the fid stored in onOrderCreated.
        params.put("out_trade_no", orderId);
        RequestHelper.requestData(params, "wexin/order/query", 1, messageHandler, ORDER_QUERY_WHAT, "chongzhiorder", false);
    }

    /**
     * 充值列表加载成功
     */
    private void onRechargeListLoaded(String message) {
        LoadingDialogHelper.getInstance().dismiss();
        try {
            // Any exception in this block, including a parse failure, is caught below and skips
            // setupListView.
            myAssets = JsonParser.getInstance().parse(message, LiveShowMyAssetsEntity.class);
            if (myAssets != null && myAssets.getData() != null) {
                LiveShowMyAssetsEntity.DataBean dataBean = myAssets.getData();
                if (rechargeList != null) {
                    // The old list is emptied in place, which also empties whatever adapter still
                    // holds it, and then a new list object takes its place.
                    rechargeList.clear();
                    rechargeList = new ArrayList<>();
                }
                // If the server omits the list, addAll throws and the catch skips the list
                // refresh.
                rechargeList.addAll(dataBean.getRechargeList());
                if (CheckUtils.isNotEmpty(rechargeList)) {
                    if (adapter != null) {
                        adapter.setData(rechargeList);
                    }
                }
                if (CheckUtils.hasText(dataBean.getGold_num())) {
                    goldNum = dataBean.getGold_num();
                    tvMoneyNum.setText(goldNum);
                }
            }
            // Called even when the data is missing; setupListView then does nothing because the
            // list is empty.
            setupListView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 订单查询结果回调，提示后刷新充值列表
     */
    private void onRechargeError(String message) {
        LoadingDialogHelper.getInstance().dismiss();
        try {
            JSONObject resultJson = new JSONObject(message);
            // A reply that is not valid JSON throws here, so neither the toast nor the reload
            // happens.
            ToastUtils.show(resultJson.optString("message"), Toast.LENGTH_LONG);
            // Reloads so the balance shown reflects the confirmed payment.
            loadRechargeList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each row shows the gold count with its unit, the price with a yuan sign and a bonus line;
     * the bonus is shown only for a non-empty value other than "0", so "20" is shown and "0" hides
     * the line.
     */
    class RechargeAdapter extends BaseListAdapter<LiveShowMyAssetsEntity.DataBean.RechargeListBean> {

        /**
         * @param context  上下文
         * @param resource 视图
         * @param datas    数据列表
         */
        public RechargeAdapter(Context context, int resource, List<LiveShowMyAssetsEntity.DataBean.RechargeListBean> datas) {
            super(context, resource, datas);
        }

        @Override
        public void convert(CommonViewHolder helper, LiveShowMyAssetsEntity.DataBean.RechargeListBean dataInfo, int position) {
            TextView tv_num = helper.getView(R.id.tv_xibi);
            TextView tv_money = helper.getView(R.id.tv_money);
            TextView tv_begin = helper.getView(R.id.tv_present);
            tv_num.setText(dataInfo.getGold() + "花粉");
            tv_money.setText("￥" + dataInfo.getMoney());
            if (CheckUtils.hasText(dataInfo.getPresent()) && !"0".equals(dataInfo.getPresent())) {
                tv_begin.setVisibility(View.VISIBLE);
                tv_begin.setText(String.format(getString(R.string.str_huafen_present), dataInfo.getPresent()));
            } else {
                tv_begin.setVisibility(View.GONE);
            }
        }
    }

    /**
     * onPreExecute shows a dialog and onPostExecute handles the result on the UI thread, while
     * doInBackground runs the HTTP prepay call.
     */
    public class PrepayTask extends AsyncTask<Void, Void, Map<String, String>> {

        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(context, "提示", "正在获取预支付订单");
        }

        @Override
        protected void onPostExecute(Map<String, String> result) {
            handlePrepayResult(result);
        }

        @Override
        protected Map<String, String> doInBackground(Void... params) {
            return requestPrepayOrder(params);
        }

        protected void handlePrepayResult(Map<String, String> result) {

            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            LogUtils.info("asouirgerg", "---->" + result);

            prepayResult = result;

            // Null means the XML parse failed, or that no request has produced a result yet.
            if (prepayResult == null) {
                return;
            }

            String return_code = prepayResult.get("return_code");
            // A return_code that is neither FAIL nor SUCCESS, or is missing, leaves the flow
            // without a toast or a payment request.
            if ("FAIL".equals(return_code)) {
                ToastUtils.show("支付未成功！", 1);
            } else if ("SUCCESS".equals(return_code)) {
                sendPayRequest();
            }

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

        }

        /**
         * Runs on the background thread; without a network it skips the request and returns
         * whatever payResult already held.
         */
        protected Map<String, String> requestPrepayOrder(Void... params) {
            if (!CheckUtils.isNetworkAvailable(context)) {
                ToastUtils.show("网络未连接", 1);
            } else {
                requestPrepay();
            }
            return payResult;
        }

    }

    public void registerPayResultReceiver() {
        // Set before registering so that onDestroy knows unregistering is needed.
        receiverRegistered = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velvaria.ui.personalcenter.assets.LiveShowMyAssetsActivity");
        registerReceiver(payResultReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering a receiver that was never registered throws, which the flag prevents
            // and the catch absorbs.
            if (payResultReceiver != null && receiverRegistered)
                unregisterReceiver(payResultReceiver);
            receiverRegistered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Drops pending create and list requests so their replies no longer reach this activity.
        ApiClient.cancelRequest("chongzhi");
        ApiClient.cancelRequest("chongzhiList");
        if (messageHandler != null) {
            // Removes queued replies so no callback runs after destroy.
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }

    public void requestPrepay() {
        // With WiFi on, the WiFi connection's address is used; otherwise the first usable
        // interface address is taken.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            ipAddress = getLocalIpAddress();
        } else {
            ipAddress = intToIp(wifiManager.getConnectionInfo().getIpAddress());
        }

        // With no address the toast is shown and payResult keeps its earlier value.
        if (ipAddress != null && ipAddress.length() != 0) {
            String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
            String entity = buildUnifiedOrderXml();
            LogUtils.debug("orion", entity + "");
            byte[] buf = Util.httpPost(url, entity);
            // Decodes the reply with the platform default charset before XML parsing.
            String content = new String(buf);
            LogUtils.debug("orion", content + "");
            payResult = parseXmlResponse(content);
        } else {
            ToastUtils.show("未获取到IP地址，请重试", 1);
        }

    }

    /**
     * Returns the first address that is neither loopback nor link-local, which can be IPv4 or IPv6
     * text; it returns null when none exists or enumeration fails.
     */
    public String getLocalIpAddress() {
        try {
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
     * WifiManager packs the address with the first octet in the lowest byte, for example
     * 0x0101A8C0 gives 192.168.1.1.
     */
    private String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * Called only after a SUCCESS reply, so prepayResult is non-null here. The six parameters are
     * listed in ascending key order because createPaySign hashes them in list order.
     */
    private void sendPayRequest() {
        payReq.appId = "YOUR_WX_APP_ID";
        payReq.partnerId = "YOUR_WX_MCH_ID";
        payReq.prepayId = prepayResult.get("prepay_id");
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = generateNonceStr();
        // The timestamp is in whole seconds, not milliseconds.
        payReq.timeStamp = String.valueOf(getTimestamp());
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", payReq.appId));
        signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
        signParams.add(new BasicNameValuePair("package", payReq.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));
        payReq.sign = createPaySign(signParams);
        wxApi.sendReq(payReq);
    }


    /**
     * Filled by requestPrepay before buildUnifiedOrderXml reads it as spbill_create_ip.
     */
    String ipAddress = "";
    // 记录签名过程的日志
    StringBuffer signLog = new StringBuffer();

    /**
     * Returns the signed request body, or null when orderId is empty or any step throws, since the
     * catch swallows the error.
     */
    private String buildUnifiedOrderXml() {
        String entity = null;
        try {
            String nonceStr = generateNonceStr();
            if (orderId == null || orderId.length() == 0) {
                ToastUtils.show("未获取到订单号！", 1);
            } else {
                StringBuffer xmlBuffer = new StringBuffer();
                xmlBuffer.append("</xml>");

                // The parameters are kept in ascending name order because buildSignature
                // concatenates them in list order.
                List<NameValuePair> signParams = new LinkedList<NameValuePair>();
                signParams.add(new BasicNameValuePair("appid", "YOUR_WX_APP_ID"));
                signParams.add(new BasicNameValuePair("body", orderTitle));// 商品或支付单简要描述
                signParams.add(new BasicNameValuePair("input_charset", "UTF-8"));
                signParams.add(new BasicNameValuePair("mch_id", "YOUR_WX_MCH_ID"));
                signParams.add(new BasicNameValuePair("nonce_str", nonceStr));
                signParams.add(new BasicNameValuePair("notify_url", AppConfig.BASE_URL + "wexin/order/callback"));// 支付结果后台通知地址
                signParams.add(new BasicNameValuePair("out_trade_no", orderId));
                signParams.add(new BasicNameValuePair("spbill_create_ip", ipAddress));
                int rate = 10;
                // Turns yuan into fen, for example money 6.0 gives 6.0 × 1000 / 10 = 600; the cast
                // truncates any fraction.
                int fee = (int) (money * 1000 / rate);
                signParams.add(new BasicNameValuePair("total_fee", fee + ""));
                signParams.add(new BasicNameValuePair("trade_type", "APP"));
                // The sign is computed before it is added to the list, so it does not hash itself.
                String sign = buildSignature(signParams);
                signParams.add(new BasicNameValuePair("sign", sign));
                String xmlstring = buildXml(signParams);
                // Re-decodes the default-charset bytes as ISO8859-1, so each byte becomes exactly
                // one char.
                entity = new String(xmlstring.toString().getBytes(),
                        "ISO8859-1");
            }
        } catch (Exception e) {
        }
        return entity;
    }

    /**
     * Joins the pairs as name=value&... then appends key=API key and returns the uppercased MD5
     * digest string, for example appid=A&body=B&...&key=K.
     */
    private String buildSignature(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_WX_API_KEY");
        String appSign = MD5.getMessageDigest(sb.toString().getBytes())
                .toUpperCase();
        LogUtils.debug("orion", appSign);
        return appSign;
    }

    /**
     * Flattens the reply into a map of tag name to text for every start tag other than the root
     * xml; any parse error yields null.
     */
    public Map<String, String> parseXmlResponse(String xml) {
        Map<String, String> rs_payment = null;
        try {
            rs_payment = new HashMap<String, String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {

                String name = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if (!"xml".equals(name)) {
                            // nextText moves the parser to the end tag; a repeated tag name
                            // overwrites the earlier value.
                            rs_payment.put(name, parser.nextText());
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        break;

                }

                event = parser.next();
            }

        } catch (Exception e) {
            LogUtils.debug("orion", e.toString());
            rs_payment = null;
        }
        return rs_payment;

    }

    /**
     * Hashes a random integer from 0 to 9999, so there are at most 10,000 distinct nonces.
     */
    private String generateNonceStr() {
        Random random = new Random();
        return MD5.getMessageDigest(String.valueOf(random.nextInt(10000))
                .getBytes());
    }

    private long getTimestamp() {

        return System.currentTimeMillis() / 1000;
    }

    /**
     * Builds the same signature string as buildSignature and also appends it to signLog.
     */
    private String createPaySign(List<NameValuePair> signParams) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < signParams.size(); i++) {
            sb.append(signParams.get(i).getName());
            sb.append('=');
            sb.append(signParams.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_WX_API_KEY");

        this.signLog.append("sign str" + "\n" + sb.toString() + "\n\n");
        String appSign = MD5.getMessageDigest(sb.toString().getBytes())
                .toUpperCase();
        LogUtils.debug("orion", appSign);
        return appSign;
    }

    /**
     * Builds <xml><name>value</name>...</xml> in list order; only values are escaped, so names
     * must already be valid tag names.
     */
    private String buildXml(List<NameValuePair> prepayParams) {
        StringBuilder sb = new StringBuilder();

        sb.append("<xml>");

        for (int i = 0; i < prepayParams.size(); i++) {
            sb.append("<" + prepayParams.get(i).getName() + ">");
            // 转义取值中的XML特殊字符
            sb.append(TextUtils.htmlEncode(String.valueOf(prepayParams.get(i).getValue())));
            sb.append("</" + prepayParams.get(i).getName() + ">");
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
