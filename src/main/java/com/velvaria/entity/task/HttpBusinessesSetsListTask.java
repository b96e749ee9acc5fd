/*
 * Parses the project list of the current shop: the productlist key is kept as text and turned into
 * a list of BusinessesSetsListDetail.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.BusinessesSetsListDetail;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前店的项目列表
 */
public class HttpBusinessesSetsListTask extends HttpTask{
private ArrayList<BusinessesSetsListDetail> setsListDetail= new ArrayList<BusinessesSetsListDetail>();
     String productlist;
	public HttpBusinessesSetsListTask(Handler baseHandler, int taskId) {
		super(baseHandler, taskId);
	}


	public String getProductlist() {
		return productlist;
	}


	public void setProductlist(String productlist) {
		this.productlist = productlist;
	}


	public ArrayList<BusinessesSetsListDetail> getSetsListDetail() {
		return setsListDetail;
	}


	public void setSetsListDetail(ArrayList<BusinessesSetsListDetail> setsListDetail) {
		this.setsListDetail = setsListDetail;
	}


	@Override
	public void responDataParse(Object... values) {
		final String httpResult = (String) values[1];
		try {
			final JSONObject jsonObj = new JSONObject(httpResult);
			if(jsonObj!=null && !jsonObj.equals("[]")){
				productlist=jsonObj.getString("productlist");
				// parse is reached through a throwaway BusinessesSetsListDetail instance, and only
				// its returned list is kept. If the productlist key is missing, setsListDetail
				// stays at its earlier value, which is empty at first.
				setsListDetail= new BusinessesSetsListDetail().parse(productlist);
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
