/*
 * Parses a promotion detail response. If the JSON object from the second argument passes
 * StringUtils2.isValid, error and message are stored, and the ret_detail text is turned into a
 * PromotionDetail by PromotionDetail.parse.
 */
package com.velvaria.entity.task;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.entity.PromotionDetail;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionDetailTask extends HttpTask {

	private String error;
	private String message;
	private PromotionDetail detail;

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

	public PromotionDetailTask(Handler handler, int what) {
		super(handler, what);
		// detail stays null until a response with a valid ret_detail arrives, so callers of
		// getDetail must handle null.
		this.detail = null;
	}

	@Override
	public void responDataParse(Object... paramArgs) {
		String json = (String) paramArgs[1];
		try {
			JSONObject mainObj = new JSONObject(json);
			if (StringUtils2.isValid(mainObj)) {
				this.error = JsonFieldReader.getInstance().getString(mainObj, "error");
				this.message = JsonFieldReader.getInstance().getString(mainObj, "message");
				// ret_detail is kept in a local, not a field, so only the parsed object is
				// exposed.
				String ret_detail = JsonFieldReader.getInstance().getString(mainObj, "ret_detail");
				if (StringUtils2.isValid(ret_detail)) {
					// A later response whose ret_detail fails the check leaves the previous detail
					// in place.
					detail = PromotionDetail.parse(ret_detail);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
