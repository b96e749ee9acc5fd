/*
 * Parses a shop search response into a list of BussinessListDetail entries, keeping the raw error
 * and shopcount strings for callers; those two start null.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.BussinessListDetail;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpBusinessesSearchTask extends HttpDataConnet {

	String shops;
	String error;
	String shopcount;
	private ArrayList<BussinessListDetail> bussinessDetail=new ArrayList<BussinessListDetail>();
	
	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getShopcount() {
		return shopcount;
	}

	public void setShopcount(String shopcount) {
		this.shopcount = shopcount;
	}

	
	public ArrayList<BussinessListDetail> getBussinessDetail() {
		return bussinessDetail;
	}

	public void setBussinessDetail(ArrayList<BussinessListDetail> bussinessDetail) {
		this.bussinessDetail = bussinessDetail;
	}

	public HttpBusinessesSearchTask(Handler mHandler, int httpCmd) {
		super(mHandler, httpCmd);
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);
			// shops, error and shopcount must all be present. The first missing one throws
			// JSONException, and fields read before it keep their new values. bussinessDetail is
			// left as before, because parsing runs last.
			shops = json.getString("shops");
			error = json.getString("error");
			shopcount = json.getString("shopcount");
			bussinessDetail=BussinessListDetail.parse(shops);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
