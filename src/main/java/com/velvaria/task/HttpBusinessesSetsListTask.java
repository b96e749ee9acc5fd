/*
 * Parses a product set list response, storing the raw productlist string and the
 * BusinessesSetsListDetail list that parse builds from it.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.BusinessesSetsListDetail;
import com.velvaria.http.HttpDataConnet;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpBusinessesSetsListTask extends HttpDataConnet {

	String productlist;
	private ArrayList<BusinessesSetsListDetail> setsListDetail=new ArrayList<BusinessesSetsListDetail>();
	
	
	public String getProductlist() {
		return productlist;
	}


	public void setProductlist(String productlist) {
		this.productlist = productlist;
	}


	public ArrayList<BusinessesSetsListDetail> getSetsListDetail() {
		return setsListDetail;
	}


	public void setSetsListDetail(
			ArrayList<BusinessesSetsListDetail> setsListDetail) {
		this.setsListDetail = setsListDetail;
	}


	public HttpBusinessesSetsListTask(Handler mHandler, int httpCmd) {
		super(mHandler, httpCmd);
		
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);
			if(json!=null&&!json.equals("[]")){
				// productlist is required; without it, getString throws JSONException and both
				// productlist and setsListDetail keep their previous values.
				productlist = json.getString("productlist");
				BusinessesSetsListDetail data=new BusinessesSetsListDetail();
				// parse is called on a throwaway instance, and setsListDetail is replaced by its
				// return value rather than filled in place.
				setsListDetail=data.parse(productlist);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
