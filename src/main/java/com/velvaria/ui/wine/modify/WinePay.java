/*
 * Runs a wine checkout screen that pays through WeChat Pay, either for the checked items of the
 * shopping cart (winePayType 0) or for an existing order passed in the intent (winePayType 1).
 * onPreOnCreate fills the list and calls loadCoupon, whose handler shows the delivery address and
 * coupon amounts and sets totalFee. The pay button either has the server create an order first
 * (generateOrder) or reuses the existing order number. PrepayTask then posts a signed
 * unified-order XML to the WeChat Pay server in the background and parses the reply. When that
 * reply carries a prepay_id, sendPayRequest signs a PayReq, hands it to the WeChat app and closes
 * the screen; state passes between these steps through fields such as orderNo, totalFee,
 * unifiedResult and prepayResult rather than through return values.
 */
package com.velvaria.ui.wine.modify;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvaria.R;
import com.velvaria.adapter.WineOrderPayAdapter;
import com.velvaria.adapter.WinePayAdapter;
import com.velvaria.entity.PersonalOrderWineEntity;
import com.velvaria.entity.PersonalOrderWineNum;
import com.velvaria.entity.WineShopCarEntity;
import com.velvaria.entity.task.HttpWineAdressTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.request.ApiRequest;
import com.velvaria.utils.AppConfig;
import com.velvaria.utils.LoadingDialogManager;
import app.util.ResourceUtils;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ToastUtil;
import app.util.UserManager;
import com.velvaria.utils.UserUtil;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.FileNotFoundException;
import java.io.StringReader;
import java.net.Inet4Address;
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
import org.xmlpull.v1.XmlPullParser;

@ContentView(R.layout.wine_pay)
public class WinePay extends BaseActivity {
	/**
	 * Set to this activity at the end of onPreOnCreate; the static isNetworkAvailable reads it, so
	 * it works only after onPreOnCreate has run.
	 */
	private static Context appContext;
	/**
	 * "1" when the address comes from the saved-address list, "2" when the new-address form is
	 * opened; public static and set in onclick just before each address screen starts.
	 */
	public static String addressType = "1";
	/**
	 * Order number of the payment in progress, taken from the generateOrder reply or from the
	 * existing order and sent as out_trade_no; being static, it keeps its last value across
	 * instances.
	 */
	public static String orderNo = "";
	
	private int payType;     //0 购物车付款，1 已有订单付款
	private PersonalOrderWineEntity personalOrder;
	@ViewInject(R.id.wine_pay_list)
	MyListView listView;
	@ViewInject(R.id.hotel_pay_money)
	TextView moneyText;
	@ViewInject(R.id.hotel_pay_btn)
	TextView payButton;
	@ViewInject(R.id.wine_pay_name)
	TextView nameText;
	@ViewInject(R.id.wine_pay_phone)
	TextView phoneText;
	@ViewInject(R.id.wine_pay_address_text)
	TextView addressText;
	@ViewInject(R.id.wine_pay_address)
	LinearLayout addressLayout;
	@ViewInject(R.id.wine_pay_new_address)
	RelativeLayout newAddressLayout;
	@ViewInject(R.id.wine_pay_red)
	TextView redText;
	@ViewInject(R.id.wine_pay)
	FrameLayout payLayout;
	@ViewInject(R.id.wine_pay_red_cb)
	CheckBox redCheckBox;
	@ViewInject(R.id.cb)
	CheckBox agreeCheckBox;
	
	private IWXAPI wxApi;
	/**
	 * Only the checked cart items after onPreOnCreate filters them; serialized to JSON for
	 * generateOrder and summed into couponTotal by loadCoupon.
	 */
	private ArrayList<WineShopCarEntity> cartItems = new ArrayList<WineShopCarEntity>();
	private WinePayAdapter cartAdapter = null;
	private String remark = "";
	/**
	 * The two request codes let onActivityResult tell which address screen replied, since the two
	 * return their fields under different extra keys.
	 */
	private final int addressListRequestCode = 10000;
	private final int addressRequestCode = 65536;
	
	/**
	 * Device IPv4 address in dotted form, filled by fetchPrepayOrder and sent as spbill_create_ip.
	 */
	String clientIp = "";
	
    /**
     * Parsed unified-order reply kept for sendPayRequest, which reads prepay_id from it.
     */
    Map<String,String> prepayResult;
    PayReq payReq;
    
    HttpWineAdressTask addressTask;

    /**
     * Accumulates every string signed by signAndLog.
     */
    StringBuffer signLog = new StringBuffer();
	
	/**
	 * Reads the int as four bytes, lowest byte first, the order WifiInfo.getIpAddress uses; for
	 * example 0x0101A8C0 gives 192.168.1.1.
	 */
	private String intToIp(int i) {       
		return (i & 0xFF) + "." +      
	              ((i >> 8) & 0xFF) + "." +      
	              ((i >> 16) & 0xFF) + "." +      
	              (i >> 24 & 0xFF);
		}
	
	//发起支付请求之前先启动异步线程取prepay_id
    private class PrepayTask extends AsyncTask<Void, Void, Map<String,String>> {
    	private ProgressDialog progressDialog;
    	
    	/**
    	 * Called from doInBackground, so it runs off the main thread: it checks connectivity, then
    	 * fetchPrepayOrder stores the parsed reply in the outer unifiedResult, which becomes the
    	 * task result; without a network the earlier unifiedResult is returned unchanged.
    	 */
    	protected Map<String, String> queryPrepay(Void... params) {
    		if(!isNetworkAvailable()){
    			ToastUtil.show("网络未连接", 1);
    			return unifiedResult;
    		}
    		
    		WinePay.this.fetchPrepayOrder();
            return unifiedResult;
        }
    	protected void onCancelled() {
        	super.onCancelled();
        }

    	protected void onPreExecute() {
        	progressDialog = ProgressDialog.show(WinePay.this, "提示", "正在获取预支付订单");
        }

        @Override
    	protected Map<String, String> doInBackground(Void... params) {
        	return this.queryPrepay(params);
        }


        @Override
    	protected void onPostExecute(Map<String, String> result) {
        	this.onPrepayResult(result);
        }

    	/**
    	 * Runs on the main thread after doInBackground. Payment continues only when return_code
    	 * and result_code are both SUCCESS and prepay_id is present; a null map or any other reply
    	 * ends with a failure toast.
    	 */
    	protected void onPrepayResult(Map<String, String> result) {
    		if (progressDialog != null) {
        		progressDialog.dismiss();
        	}
    		
    		Log.i("asouirgerg", "---->" + result);
    		// Stored even when null, so sendPayRequest reads the reply of this attempt and not an
    		// older one.
    		prepayResult = result;
    		if (result == null) {
    			ToastUtil.show("支付未成功！", 1);
    			return;
    		}
    		String returnCode = result.get("return_code");
    		
    		if ("SUCCESS".equals(returnCode) && "SUCCESS".equals(result.get("result_code"))
    				&& result.get("prepay_id") != null) {
    			 sendPayRequest();
    		} else {
    			ToastUtil.show("支付未成功！", 1);
    		}
        }
    }
    
    /**
     * A missing or unavailable active network counts as offline.
     */
    public static boolean isNetworkAvailable() {
        Context context = appContext;

        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();
        return !(info == null || !info.isAvailable());
    }
    // 获取签名
	private String signAndLog(List<NameValuePair> params) {
		// Builds name=value& for each pair in list order, then appends key= and the API key, and
		// returns the uppercase MD5 hex, e.g. appid=A&noncestr=N&...&timestamp=T&key=K. Nothing
		// here sorts, so callers must add the pairs in ascending name order. The result matches
		// signParams, and this method also appends the signed string to signLog.
		StringBuilder sb = new StringBuilder();
        int i =0;
		for (; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append("YOUR_WECHAT_PAY_API_KEY");
        signLog.append("sign str\n"+sb.toString()+"\n\n");
		String appSign = MD5.getMessageDigest(sb.toString().getBytes())
				.toUpperCase();
		Log.e("orion", appSign);
		return appSign;
	}
	
	/**
	 * 获取签名 MD5
	 * 
	 * @param params
	 * @return
	 */
	private String signParams(List<NameValuePair> params) {
		// Same signing as signAndLog without writing to signLog; used for the unified-order
		// request.
		StringBuilder sb = new StringBuilder();
		int i = 0;
		for (; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append("YOUR_WECHAT_PAY_API_KEY");

		String appSign = MD5.getMessageDigest(sb.toString().getBytes())
				.toUpperCase();
		Log.e("orion", appSign);
		return appSign;
	}
	
	/**
	 * 将NaveValuePair拼成xml
	 * 
	 * @param params
	 * 
	 * @return
	 */
	private String buildXmlBody(List<NameValuePair> params) {
		// Wraps each pair as <name>value</name> inside <xml>, in list order, with values inserted
		// as they are.
		StringBuilder sb = new StringBuilder();
		sb.append("<xml>");
		int i = 0;
		for (; i < params.size(); i++) {
			sb.append("<" + params.get(i).getName() + ">");
			sb.append(params.get(i).getValue());
			sb.append("</" + params.get(i).getName() + ">");
		}
		sb.append("</xml>");
		Log.e("orion", sb.toString());
		return sb.toString();
	}
	
	/**
	 * 向微信注册应用
	 */
	private void registerWxApp() {
		// The same app id is used to create the API object, to register it, and as PayReq.appId in
		// sendPayRequest.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	// 向服务器生成订单
	private void generateOrder() {
		// An empty address stops here and re-enables the pay button that onclick disabled.
		if (address.equals("null") || address == null
				|| address.length() == 0) {
			ToastUtil.show("地址不能为空！", 1);
			payButton.setClickable(true);
			return;
		}
		LoadingDialogManager.getInstance().show(
				WinePay.this, ResourceUtils.getString(R.string.tips_loadind));
		// The handler runs on the main looper; it always dismisses the loading dialog and
		// re-enables the button, then branches on isDataExist: -1 no data, 0 success, anything
		// else a network error.
		ApiRequest generateRequest = new ApiRequest(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						LoadingDialogManager.getInstance().dismiss();
						payButton.setClickable(true);
						ApiRequest datas = (ApiRequest) msg.obj;
						switch (datas.isDataExist()) {
						case -1:
							ToastUtil.show("暂无数据！",
									1);
							break;
						case 0:
							orderNo = datas.getResultValue("order_no");
							if (orderNo == null || orderNo.length() == 0 || orderNo.equals("null")) {
								ToastUtil.show("订单号未获取成功，请重新尝试！", 1);
							} else {
								// The new order covers the checked cart items, so they are dropped
								// from the stored cart; the i-- after a remove keeps the loop from
								// skipping the element that shifted into index i, so with indexes
								// 1 and 2 checked, both go.
								ArrayList<WineShopCarEntity> oldCartItems = UserManager
										.getWineCartList();
								for (int i = 0; i < oldCartItems
										.size(); i++) {
									if (oldCartItems.get(i)
											.isCheck()) {
										oldCartItems.remove(i);
										i--;
									}
								}
								// An emptied cart also resets the stored cart count to 0.
								if(oldCartItems.size()==0){
									UserManager.setWineCartCount(0);
									UserManager.setWineCartList(new ArrayList<WineShopCarEntity>());
								}else{
									UserManager.setWineCartList(oldCartItems);
								}
								AppConfig.wxPaySource = 1;
								new PrepayTask().execute();
							}
							
							break;
						default:
							ToastUtil.show("网络异常！", 1);
							break;
						}
					}
				}, 2);
		try {
			generateRequest.addResultKey("order_no");
			// discountPrice is the coupon actually applied, min(couponTotal, couponBalance) when
			// the coupon box is checked and 0 otherwise, while totalPrice is the undiscounted
			// price from the intent.
			generateRequest
					.sendRequest(
							"market/product-generateOrder.html",
							2,
							new String[] { "data", "addrs[mobile]",
									"addrs[name]", "addrs[address]",
									"orderinfo[uid]", "orderinfo[totalPrice]",
									"orderinfo[discountPrice]" },
							new Object[] {
									JsonFieldReader.getInstance().toJson(cartItems), mobile,
									consignee, address, UserUtil.getUid(), price,
									redCheckBox.isChecked() ? Math.min(couponTotal, couponBalance) : 0 }, null);
		} catch (Exception e) {
			// A request that fails to send gets the same cleanup the handler would do.
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismiss();
			payButton.setClickable(true);
			ToastUtil.show("网络异常！", 1);
		}
	}
	
	// 发起微信支付请求,调用微信
	private void sendPayRequest() {
		payReq.appId = "YOUR_WECHAT_APP_ID";
		payReq.partnerId = "YOUR_MCH_ID";
		// onPrepayResult, the only caller, has already checked that prepay_id is present.
		payReq.prepayId = prepayResult.get("prepay_id");
		payReq.packageValue = "Sign=WXPay";
		payReq.nonceStr = randomNonce();
		payReq.timeStamp = String.valueOf(currentTimestamp());

		// The six fields are added in ascending name order because signAndLog signs in list order;
		// the nonce and timestamp signed are the same values stored in payReq.
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", payReq.appId));
		signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
		signParams.add(new BasicNameValuePair("package", payReq.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));

		payReq.sign = signAndLog(signParams);

		// The activity finishes right after handing the request to the WeChat app, so this screen
		// does not wait for the payment outcome.
		wxApi.sendReq(payReq);
		finish();
	}
	
	/**
	 * Returns the MD5 hex of a random number from 0 to 9999.
	 */
	private String randomNonce() {
		Random rand = new Random();
		int nonce = rand.nextInt(10000);
		String nonceStr = String.valueOf(nonce);
		return MD5.getMessageDigest(nonceStr.getBytes());
	}

	/**
	 * Like randomNonce, but the current millisecond time is prefixed before hashing.
	 */
	private String timeNonce() {
		Random rand = new Random();
		int nonce = rand.nextInt(10000);
		long curTime = System.currentTimeMillis();
		String nonceStr = curTime + String.valueOf(nonce);
		return MD5.getMessageDigest(nonceStr.getBytes());
	}

	/**
	 * Seconds since the epoch, the unit PayReq.timeStamp is given in.
	 */
	private long currentTimestamp() {
		return System.currentTimeMillis() / 1000L;
	}
	
	// 向微信生成预支付订单请求
	private String buildUnifiedOrderXml() {
		StringBuffer bodyBuf = new StringBuffer();
		String result = null;
		String nonceStr = null;
		
		try {
			nonceStr = randomNonce();
			bodyBuf.append("</xml>");
			
			// Parameters are added in ascending name order so signParams, which does not sort,
			// signs them in the order the WeChat Pay signature expects; sign is appended after
			// signing, so it is not part of the signed string.
			List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
			packageParams.add(new BasicNameValuePair("appid", "YOUR_WECHAT_APP_ID"));
			packageParams.add(new BasicNameValuePair("body", "示例商城酒水订单"));
			packageParams.add(new BasicNameValuePair("input_charset", "UTF-8"));
			packageParams.add(new BasicNameValuePair("mch_id", "YOUR_MCH_ID"));
			packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
			packageParams.add(new BasicNameValuePair("notify_url", AppConfig.baseUrl + "market/product-notify_verify.html"));
			
			packageParams.add(new BasicNameValuePair("out_trade_no", orderNo));
			packageParams.add(new BasicNameValuePair("spbill_create_ip", clientIp));
			// totalFee is in yuan and total_fee is in fen, so a totalFee of 85 is sent as 8500.
			packageParams.add(new BasicNameValuePair("total_fee",""+totalFee*100));
			packageParams.add(new BasicNameValuePair("trade_type", "APP"));
			
			String sign = signParams(packageParams);
			packageParams.add(new BasicNameValuePair("sign", sign));
			String xmlbody = buildXmlBody(packageParams);
			result = new String(xmlbody.toString().getBytes(), "ISO8859-1");
		} catch (Exception e) {
			result = null;
		}
		
		return result;
	}
	
	// 预支付订单结果
    private Map<String,String> unifiedResult;
    /**
     * Collects each child element of the root <xml> as name to text. The root matches START_TAG
     * but falls through to the END_TAG break, so it adds nothing; a repeated tag keeps its last
     * text, and any parse error returns null rather than a partial map.
     */
    public Map<String,String> parseXmlResponse(String xml) {
    	Map<String, String> response = null;
    	try {
    		response = new HashMap<String, String>();
    		XmlPullParser xmlParser = Xml.newPullParser();
    		xmlParser.setInput(new StringReader(xml));
    		
    		int evtType = xmlParser.getEventType();
    		while(evtType != XmlPullParser.END_DOCUMENT) {
    			String nodeName = xmlParser.getName();
    			switch(evtType) {
    			case XmlPullParser.START_TAG:
    				if (!"xml".equals(nodeName)) {
    					// nextText leaves the parser on the element's end tag, so the following
    					// next() moves on to the next element.
    					response.put(nodeName, xmlParser.nextText());
    					break;
    				}
    			case XmlPullParser.END_TAG:
    				break;
    			}
    			evtType = xmlParser.next();
    		}
    		
    	} catch(Exception e) {
    		Log.e("orion", e.toString());
    		return null;
    	}
    	
    	return response;
    }
    
    /**
     * couponTotal is the cart's coupon sum, couponBalance the user's remaining coupon credit from
     * the server, price the undiscounted cart total from the intent, and totalFee the amount shown
     * in moneyText and sent to WeChat Pay.
     */
    private int couponTotal = 0;
    private int couponBalance = 0;
    int price = 0;
    int totalFee = 0;
    /**
     * 获取红包信息
     */
    public void loadCoupon(){
    	// The reply carries the user's default address as well as the coupon balance, so the
    	// handler updates both and, for cart payment, recomputes totalFee.
    	HttpWineAdressTask generateRequest = new HttpWineAdressTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						addressTask = (HttpWineAdressTask) msg.obj;
						switch (addressTask.isDataExist()) {
						case -1:
							ToastUtil.show("暂无数据", 1);
							break;
						case 0:
							payLayout.setVisibility(View.VISIBLE);
							// Flag "1" shows the saved-address block; an address already chosen on
							// this screen (non-empty consignee) is kept over the server's default,
							// which is built from province, city and street.
							if (addressTask.getFlag().equals("1")) {
								newAddressLayout.setVisibility(View.GONE);
								addressLayout.setVisibility(View.VISIBLE);
								if (StringUtil.isNotEmpty(consignee)) {
									nameText.setText("收件人："
											+ consignee);
									addressText.setText(address);
									phoneText.setText(mobile);
								} else {
									consignee = addressTask.getConsignee();
									address = addressTask
											.getProvince_name()
											+ addressTask
													.getCity_name()
											+ addressTask.getAddress();
									mobile = addressTask.getMobile();
									nameText.setText("收件人："
											+ consignee);
									addressText.setText(address);
									phoneText.setText(mobile);
								}
							} else {
								newAddressLayout.setVisibility(View.VISIBLE);
								addressLayout.setVisibility(View.GONE);
							}
							couponBalance = Integer.valueOf(addressTask.getCoupon());
							if(payType==1){  //已有订单付款
								redCheckBox.setVisibility(View.GONE);
								addressLayout.setEnabled(false);
								// For an existing order, amount minus total_amout is the coupon
								// already used; amount 100 and total_amout 85 show ￥15.
								int total_amout = Integer.valueOf(personalOrder.getTotal_amout());
								int amount = Integer.valueOf(personalOrder.getAmount());
								if(amount-total_amout==0){
									redText.setText("此订单未使用或无法使用红包");
								}else{
									redText.setText("此订单使用红包金额￥"+(amount-total_amout)
										+"   剩余总额度：￥"+couponBalance);
								}
							}else if (payType==0) {  //购物车付款
								addressLayout.setEnabled(true);
								redCheckBox.setVisibility(View.VISIBLE);
								int c = 0;
								// couponTotal is rebuilt from zero on each reply as the sum of
								// winecoupon times winecount over the cart; items with coupon 5 ×
								// 2 and 10 × 1 give 20.
								couponTotal = 0;
								for(c=0;c<cartItems.size();c++){
									int count = Integer.valueOf(cartItems.get(c).getWinecount());
									int winecoupon = Integer.valueOf(cartItems.get(c).getWinecoupon());
									couponTotal+=winecoupon*count;
								}
								if(couponBalance==0){
									redText.setText("当前可用红包￥"+couponTotal
											+"   剩余总额度：￥"+couponBalance);
								}else{
									// With a non-zero balance, the usable coupon shown is the
									// smaller of couponTotal and couponBalance, the same min used
									// for totalFee and for discountPrice in generateOrder.
									if(couponTotal>couponBalance){
										redText.setText("当前可用红包￥"+couponBalance
												+"   剩余总额度：￥"+couponBalance);
									} else {
										redText.setText("当前可用红包￥"+couponTotal
												+"   剩余总额度：￥"+couponBalance);
									}
								}
								// With couponTotal 20, couponBalance 15 and price 100, a checked
								// box gives totalFee 85.
								if(redCheckBox.isChecked()){
									totalFee =price-Math.min(couponTotal, couponBalance);
									moneyText.setText("￥"+totalFee);
								}else{
									totalFee = price;
									moneyText.setText("￥"+totalFee);
								}
							}
							break;
						default:
							ToastUtil.show("网络异常", 1);
							break;
						}
					}
				}, 1);
		// Send failures are only printed, with no toast.
		try {
			generateRequest.sendRequest("market/product-getCoupon.html",
					1, new String[] { "uid" },
					new Object[] { UserUtil.getUid() }, null);
		} catch (HttpException e1) {
			e1.printStackTrace();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (BaseException e1) {
			e1.printStackTrace();
		}
    }
	
    /**
     * 获取本机IP并向微信请求预支付订单
     */
    public void fetchPrepayOrder() {
    	// With Wi-Fi enabled the Wi-Fi address is used; otherwise getLocalIp scans the network
    	// interfaces.
    	WifiManager wm = (WifiManager) getSystemService(WIFI_SERVICE);
    	// 判断wifi是否开启
    	if(!wm.isWifiEnabled()) {
    		clientIp = getLocalIp();
    	} else {
    		WifiInfo wifiInfo = wm.getConnectionInfo();
    		int ipAddress = wifiInfo.getIpAddress();
    		
    		clientIp = intToIp(ipAddress);
    	}
    	// Without an address no request is sent, and unifiedResult keeps its earlier value.
    	if (clientIp == null || clientIp.length() == 0) {
			ToastUtil.show("未获取到IP地址，请重试", 1);
			return;
		}
    	
        String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
        String entity = buildUnifiedOrderXml();

        Log.e("orion", entity);

        // This blocking post runs on PrepayTask's background thread, not on the main thread.
        byte[] buf = Util.httpPost(url, entity);
        // No answer from the pay server: no prepay order, so onPrepayResult reports it unpaid.
        if (buf == null) {
            unifiedResult = null;
            return;
        }
        String content = new String(buf);
        Log.e("orion", content);
        unifiedResult = parseXmlResponse(content);
    }
    
    /**
     * 本地ip
     * @return
     */
    public String getLocalIp() {
        // Returns the first non-loopback IPv4 address in interface order, or null when there is
        // none or listing the interfaces fails.
        String ipaddress = null;
        try {
            Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces();
            // 遍历所用的网络接口
            while (en.hasMoreElements()) {
                // 得到每一个网络接口绑定的所有ip
                NetworkInterface nif = en.nextElement();
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                // 遍历每一个接口绑定的所有ip
                while (inet.hasMoreElements()) {
                    InetAddress ip = inet.nextElement();
                    if (!ip.isLoopbackAddress() && ip instanceof Inet4Address) {
                        ipaddress = ip.getHostAddress().toString();
                        return ipaddress;
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("WifiPreference IpAddress", ex.toString());
        }
        return ipaddress;
    }

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads address and coupon data on return from another screen, such as the address
		// pickers, so the handler can show the consignee, mobile and address set in
		// onActivityResult.
		loadCoupon();
	}
	
	@OnClick({ R.id.wine_pay_back, R.id.hotel_pay_btn, R.id.wine_pay_address, R.id.wine_pay_new_address, R.id.wine_pay_red_cb })
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.wine_pay_back:
			finish();
			break;
		case R.id.hotel_pay_btn:       // 支付按钮
			// The agreement box must be checked first; then the WeChat app's supported API level
			// is compared with a minimum before any order is made.
			if(agreeCheckBox.isChecked()){
				boolean isPaySupported = wxApi
						.getWXAppSupportAPI() >= 0x22000001;
				if (!isPaySupported) {
					Toast.makeText(this, "您的手机不支持微信支付！", Toast.LENGTH_SHORT)
							.show();
				}else{
					// The button is disabled to block repeat taps; generateOrder re-enables it
					// when its request ends, and the existing-order path re-enables it at once.
					payButton.setClickable(false);
					if(payType == 0){
						// 支付
						this.generateOrder();
					}else{
						// 支付
						AppConfig.wxPaySource = 1;
						// An existing order reuses its own order number instead of creating a new
						// one on the server.
						orderNo = personalOrder.getOrder_no();
						payButton.setClickable(true);
						new PrepayTask().execute();
					}
				}
			}else{
				ToastUtil.show("请选着支付方式！", 1);
			}
			break;
		case R.id.wine_pay_address:    // 列表地址
			addressType = "1";
			startActivityForResult(new Intent(WinePay.this, WineReceiptActivitySelectListActivity.class), addressListRequestCode);
			break;
		case R.id.wine_pay_new_address:    // 新地址
			// The new-address screen is configured through its static editMode and openMode fields
			// plus bundle extras, with a null address because a new one is entered.
			addressType = "2";
			WineReceiptAddressActivity.editMode = "2";
			Intent intent = new Intent(WinePay.this, WineReceiptAddressActivity.class);
			WineReceiptAddressActivity.openMode = "2";
			Bundle bundle = new Bundle();
			bundle.putSerializable("address", null);
			bundle.putSerializable("tag", "1");
			bundle.putSerializable("opentype", "0");
			intent.putExtras(bundle);
			startActivityForResult(intent, addressRequestCode);
			break;
		case R.id.wine_pay_red_cb:    // 使用红包
			// Recomputes the payable amount with the same min as loadCoupon.
			if(redCheckBox.isChecked()){
				totalFee =price-Math.min(couponTotal, couponBalance);
				moneyText.setText("￥"+totalFee);
			}else{
				totalFee = price;
				moneyText.setText("￥"+totalFee);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void releaseMemory() {
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The two address screens return the same three fields under different extra keys; a
		// cancelled pick leaves the current address unchanged.
		switch (requestCode) {
		case addressListRequestCode:
			if(resultCode == RESULT_OK)
			{
				//返回地址
				consignee = data.getExtras().getString("receipListName");
				mobile = data.getExtras().getString("receipListMobile");
				address = data.getExtras().getString("receipListAddress");
			}
			break;
		case addressRequestCode:
			if(resultCode == RESULT_OK)
			{
				//返回地址
				consignee = data.getExtras().getString("receipName");
				mobile = data.getExtras().getString("receipMobile");
				address = data.getExtras().getString("receipAddress");
			}
			break;
		default:
			break;
		}
	}
	
    private ArrayList<PersonalOrderWineNum> orderWineNums = new ArrayList<PersonalOrderWineNum>();
    private WineOrderPayAdapter orderAdapter = null;
    private String consignee = "";
    private String mobile = "";
    private String address = "";
    
	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		// getExtras() must be non-null and carry winePayType; a value other than 0 or 1 skips both
		// branches.
		payType = getIntent().getExtras().getInt("winePayType");
		if(payType==0){
			price = getIntent().getExtras().getInt("winePayPrice");
			loadCoupon();
			cartItems = UserManager
					.getWineCartList();
	        // Unchecked items are dropped from this list, with the same i-- step after each remove
	        // as in generateOrder.
	        for(int i=0;i<cartItems.size();i++){
	        	if(!cartItems.get(i).isCheck()){
	        		cartItems.remove(i);
	        		i--;
	        	}
	        }
			cartAdapter = new WinePayAdapter(this);
			cartAdapter.updateList(cartItems);
			listView.setAdapter(cartAdapter);
		}else if(payType==1){
			personalOrder = (PersonalOrderWineEntity) getIntent().getExtras().getSerializable("personalOrderWine");
	        loadCoupon();
	        orderWineNums = personalOrder.getPOWNEntity();
	        // For an existing order the amount to pay is its total_amout, with no coupon choice.
	        totalFee=Integer.valueOf(personalOrder.getTotal_amout());
			moneyText.setText("￥"+personalOrder.getTotal_amout());
			orderAdapter = new WineOrderPayAdapter(this);
			orderAdapter.updateList(orderWineNums);
			listView.setAdapter(orderAdapter);
		}
		// appContext, payReq and the WeChat API are set here, before any pay click can reach
		// isNetworkAvailable or sendPayRequest.
		appContext = this;
		payReq = new PayReq();
		registerWxApp();
	}
}
