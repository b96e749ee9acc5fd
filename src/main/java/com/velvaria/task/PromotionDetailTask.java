/*
 * Fetches one promotion's details. "error" and "message" are stored, and the text under
 * "ret_detail" is turned into a PromotionDetail by its static parse. This work only happens when
 * ValidateUtil accepts the JSON object.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.PromotionDetail;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionDetailTask extends HttpDataConnet {

	private String error;
	private String message;
	/**
	 * Stays null until a reply has non-empty ret_detail text, and keeps the last parsed value when
	 * a later reply has none.
	 */
	private PromotionDetail detail = null;

  public PromotionDetailTask(Handler main_handler, int what)
  {
    super(main_handler, what);
  }

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public PromotionDetail getDetail() {
		return detail;
	}

	public void setDetail(PromotionDetail detail) {
		this.detail = detail;
	}

	@Override
	public void responDataParse(Object... param) {
		String jsonString = (String) param[1];
		JSONObject jObj;
		// The detail text lives only in this local; just the parsed PromotionDetail is kept on the
		// task.
		String detailStr;
		try {
			jObj = new JSONObject(jsonString);
			
			if(ValidateUtil.isNotEmptyOrgJsonObj(jObj)) {
				error = JsonHelper.getOrgJsonDataService().getStringValue(jObj, "error");
				message = JsonHelper.getOrgJsonDataService().getStringValue(jObj, "message");
				detailStr = JsonHelper.getOrgJsonDataService().getStringValue(jObj, "ret_detail");
				if(ValidateUtil.isNotEmptyString(detailStr)) {
					detail = PromotionDetail.parse(detailStr);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
