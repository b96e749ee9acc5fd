/*
 * Parses the wine-checkout reply: responDataParse reads the JSON body text from its second
 * argument into the address fields and the balance. Callers read these through the getters once
 * parsing is done.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the user's red-packet balance and default delivery address for the wine checkout. flag
 * is "1" when an address is on file.
 */
public class HttpWineAdressTask extends HttpTask {

	public HttpWineAdressTask(Handler handler, int what) {
		super(handler, what);
	}

	/**
	 * The fields keep their starting values until a reply is parsed, and when the body is not
	 * valid JSON.
	 */
	private String flag = "";
	private String consignee = "";
	private String province_name = "";
	private String city_name = "";
	private String address = "";
	private String mobile = "";
	/**
	 * Starts at "0", and a reply without a "coupon" key also leaves "0".
	 */
	private String coupon = "0";

	public String getFlag() {
		return flag;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getProvince_name() {
		return province_name;
	}

	public String getCity_name() {
		return city_name;
	}

	public String getAddress() {
		return address;
	}

	public String getMobile() {
		return mobile;
	}

	public String getCoupon() {
		return coupon;
	}

	@Override
	public void responDataParse(Object... respon) {
		String value = (String) respon[1];
		try {
			JSONObject jsonObj = new JSONObject(value);
			// optString gives "" for a missing key, so an absent address reads as empty text
			// rather than null.
			flag = jsonObj.optString("flag");
			consignee = jsonObj.optString("consignee");
			province_name = jsonObj.optString("province_name");
			city_name = jsonObj.optString("city_name");
			address = jsonObj.optString("address");
			mobile = jsonObj.optString("mobile");
			coupon = jsonObj.optString("coupon", "0");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
