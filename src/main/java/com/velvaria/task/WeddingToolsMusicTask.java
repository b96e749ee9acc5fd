/*
 * Parses the wedding music list response: error, message and ret_data are read from the top-level
 * object, and a non-empty ret_data is turned by WeddingToolMusic.parse into a new muSics list.
 * getMuSics returns null until that happens.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.WeddingToolMusic;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeddingToolsMusicTask extends HttpDataConnet {

	private String error;
	private String message;
	private String ret_data;

	/**
	 * Null before the first non-empty ret_data; later parses replace it rather than add to it.
	 */
	private List<WeddingToolMusic> muSics;

	/**
	 * 婚礼音乐列表
	 */
	public WeddingToolsMusicTask(Handler handler, int cmd) {
		super(handler, cmd);
	}

	public List<WeddingToolMusic> getMuSics() {
		return muSics;
	}

	public void setMuSics(List<WeddingToolMusic> muSics) {
		this.muSics = muSics;
	}

	public String getRet_data() {
		return ret_data;
	}

	public void setRet_data(String ret_data) {
		this.ret_data = ret_data;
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

	@Override
	public void responDataParse(Object... param) {
		// The second vararg holds the response body; a call with fewer than two arguments throws
		// ArrayIndexOutOfBoundsException outside the try.
		String info = (String) param[1];
		try {

			JSONObject obj = new JSONObject(info);
			if (ValidateUtil.isNotEmptyOrgJsonObj(obj)) {

				error = JsonHelper.getOrgJsonDataService().getStringValue(obj,
						"error");
				message = JsonHelper.getOrgJsonDataService().getStringValue(obj,
						"message");
				ret_data = JsonHelper.getOrgJsonDataService().getStringValue(
						obj, "ret_data");
				if (ValidateUtil.isNotEmptyString(ret_data)) {
					muSics = new ArrayList<WeddingToolMusic>();
					WeddingToolMusic.parse(ret_data, muSics);
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
