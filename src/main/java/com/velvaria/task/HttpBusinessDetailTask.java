/*
 * Parses a shop detail response, decoding the nested shop object into a BusinessesDetailEntity
 * exposed by getShopData.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.BusinessesDetailEntity;
import com.velvaria.http.HttpDataConnet;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpBusinessDetailTask extends HttpDataConnet {

	String error;
	String message;
	String shop;
	private BusinessesDetailEntity shopData=new BusinessesDetailEntity();


	public BusinessesDetailEntity getShopData() {
		return shopData;
	}

	public void setShopData(BusinessesDetailEntity shopData) {
		this.shopData = shopData;
	}

	public HttpBusinessDetailTask(Handler mHandler, int httpCmd) {
		super(mHandler, httpCmd);

	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject json = new JSONObject(info);
			if(json!=null&&!json.equals("[]")){
				// error, message and shop are all required; getString throws JSONException for any
				// missing one, and then shopData is not touched.
				error = json.getString("error");
				message = json.getString("message");
				shop = json.getString("shop");
				// The entity is built in a local and assigned only after parseJsonData returns, so
				// a failure while decoding shop leaves getShopData returning the previous entity,
				// initially an empty one.
				BusinessesDetailEntity data=new BusinessesDetailEntity();
				data.parseJsonData(new JSONObject(shop));
				shopData=data;
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
