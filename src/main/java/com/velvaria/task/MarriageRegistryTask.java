/*
 * Reads a marriage-registry reply: "error", "message" and "ret_data" are stored as text. When
 * ret_data passes ValidateUtil.isNotEmptyString, it is handed to MarriageRegistry.parse to fill a
 * new list. A reply whose JSON object fails isNotEmptyOrgJsonObj, or text that is not a JSON
 * object, leaves every field as before.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.MarriageRegistry;
import com.velvaria.http.HttpDataConnet;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MarriageRegistryTask extends HttpDataConnet {
	private String error;// 错误码
	private String message;// 错误信息，若为空字符串则没错误
	/**
	 * Raw ret_data text as received, kept alongside the parsed list.
	 */
	private String ret_data;
	/**
	 * Null before the first reply with ret_data text; replaced by a fresh list each time, and left
	 * as it was when ret_data is empty.
	 */
	private List<MarriageRegistry> registrys;

	public List<MarriageRegistry> getRegistrys() {
		return registrys;
	}

	public void setRegistrys(List<MarriageRegistry> registrys) {
		this.registrys = registrys;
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

	public MarriageRegistryTask(Handler main_handler, int what) {
		super(main_handler, what);
	}

	@Override
	public void responDataParse(Object... param) {
		String jsonString = (String) param[1];
		JSONObject jobj;

		try {
			jobj = new JSONObject(jsonString);
			if (ValidateUtil.isNotEmptyOrgJsonObj(jobj)) {
				error = JsonHelper.getOrgJsonDataService().getStringValue(jobj,
						"error");
				message = JsonHelper.getOrgJsonDataService().getStringValue(
						jobj, "message");
				ret_data = JsonHelper.getOrgJsonDataService().getStringValue(
						jobj, "ret_data");
				if (ValidateUtil.isNotEmptyString(ret_data)) {

					registrys = new ArrayList<MarriageRegistry>();
					MarriageRegistry.parse(ret_data, registrys);

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
