/*
 * Fetches one shop's details: the response's error, message and shop keys are read as text, and
 * the shop text is parsed as a JSON object into a BusinessesDetailEntity.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.BusinessesDetailEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家详情
 */
public class HttpBusinessDetailTask extends HttpTask{
private BusinessesDetailEntity shopData = new BusinessesDetailEntity();
String error,message,shop;
	public BusinessesDetailEntity getShopData() {
	return shopData;
}

public void setShopData(BusinessesDetailEntity shopData) {
	this.shopData = shopData;
}

	public HttpBusinessDetailTask(Handler baseHandler, int taskId) {
		super(baseHandler, taskId);
	}

	@Override
	public void responDataParse(Object... values) {

		final String httpResult = (String) values[1];
		try {

			final JSONObject jsonObj = new JSONObject(httpResult);
			if(jsonObj!=null && !jsonObj.equals("[]")) {
				error =jsonObj.getString("error");
				message =jsonObj.getString("message");
				shop =jsonObj.getString("shop");
				// The entity is filled in a local and only then assigned, so a parse that throws
				// leaves shopData as the previous entity, or the empty one from the field
				// initializer.
				BusinessesDetailEntity shopDataEntity = new BusinessesDetailEntity();
				shopDataEntity.parseJsonData(new JSONObject(shop));
				shopData=shopDataEntity;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
