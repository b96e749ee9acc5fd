/*
 * Parses a shop search response: shops, error and shopcount are copied as text, and the shops text
 * becomes a list of BussinessListDetail.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.BussinessListDetail;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家检索
 */
public class HttpBusinessesSearchTask extends HttpTask {
	/**
	 * Package-private and null until a response is parsed.
	 */
	String shops,error,shopcount;
	private  ArrayList<BussinessListDetail> bussinessDetail = new ArrayList<BussinessListDetail>();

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

	public HttpBusinessesSearchTask(Handler baseHandler, int taskId) {
		super(baseHandler, taskId);
	}

	@Override
	public void responDataParse(Object... values) {
		final String httpResult = (String) values[1];
		try {
			final JSONObject jsonObj = new JSONObject(httpResult);
			shops = jsonObj.getString("shops");
			error = jsonObj.getString("error");
			shopcount = jsonObj.getString("shopcount");
			// The list is rebuilt only after all three keys are read. If error or shopcount is
			// missing, getString throws and bussinessDetail keeps its previous list, even though
			// shops has already changed.
			bussinessDetail= BussinessListDetail.parse(shops);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
