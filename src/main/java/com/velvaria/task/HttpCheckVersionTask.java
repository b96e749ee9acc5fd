/*
 * Parses a version-check response with org.json. It stores error, message and the raw params
 * string, then converts params into a SystemParams object through SystemParams.parse.
 * HttpDataConnet passes the body as the second argument.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.entity.SystemParams;
import com.velvaria.http.HttpDataConnet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查版本更新
 * 
 *
 */
public class HttpCheckVersionTask extends HttpDataConnet {
	/**
	 * Has no initializer, so it stays null until a response containing "params" has been parsed.
	 */
	SystemParams systemParams;
	String error = "";// 错误号
	String message = "";// 提示语
	/**
	 * Keeps the unparsed params text next to the parsed systemParams.
	 */
	String params = "";

	public HttpCheckVersionTask(Handler mHandler, int cmdId) {
		super(mHandler, cmdId);
	}

	public SystemParams getSystemParams() {
		return systemParams;
	}

	public void setSystemParams(SystemParams systemParams) {
		this.systemParams = systemParams;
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

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		try {
			JSONObject obj = new JSONObject(info);//根据字符串创建一个json对象
			if (obj != null && !obj.equals("[]")) {
				error = obj.getString("error");
				message = obj.getString("message");
				params = obj.getString("params");
				// Runs only if error, message and params were all found, because a missing key
				// throws before this line.
				systemParams = SystemParams.parse(params);
			}
		} catch (JSONException e) {
			// Parse errors are only printed, and systemParams keeps its previous value, which may
			// still be null.
			e.printStackTrace();
		}
	}
}
