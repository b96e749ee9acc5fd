package com.velvaria.ui.editorinvitations.request;

import android.os.Handler;

import com.velvaria.http.HttpDataConnet;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A request whose answer is read by key: the keys named with addResultKey are taken from the
 * answer's "result" object (or from its top level when it has none) and read back with
 * getResultValue. An answer whose "error" is not 0 counts as failed (isDataExist() -3), with its
 * message kept in getMessage().
 */
public class ApiRequest extends HttpDataConnet {

	private final List<String> resultKeys = new ArrayList<String>();
	private final Map<String, String> resultValues = new HashMap<String, String>();
	private String error;
	private String message;
	private String rawData;
	private String result;
	private String instIdKey;
	private String instItemIdKey;
	private String instInfoKey;

	public ApiRequest(Handler handler, int httpCmd) {
		super(handler, httpCmd);
	}

	public void addResultKey(String key) {
		resultKeys.add(key);
	}

	/** The value of a key named with addResultKey, or null when the answer lacked it. */
	public String getResultValue(String key) {
		return resultValues.get(key);
	}

	public String getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	/** The answer's text as received. */
	public String getRawData() {
		return rawData;
	}

	/** The answer's text as received (the editor screens' name for getRawData). */
	public String getResponse() {
		return rawData;
	}

	/** The answer's "result" as text, e.g. "true" for a done update. */
	public String getResult() {
		return result;
	}

	public String getResultStatus() {
		return result;
	}

	/** Names the answer key that carries the invitation id; read back with getInstId. */
	public void setInstIdKey(String key) {
		instIdKey = key;
		addResultKey(key);
	}

	public void setInstItemIdKey(String key) {
		instItemIdKey = key;
		addResultKey(key);
	}

	/** Names the answer key that carries the invitation's JSON; read back with getJsonData. */
	public void setInstInfoKey(String key) {
		instInfoKey = key;
		addResultKey(key);
	}

	public String getInstId() {
		return instIdKey == null ? null : getResultValue(instIdKey);
	}

	public String getJsonData() {
		return instInfoKey == null ? null : getResultValue(instInfoKey);
	}

	@Override
	public void responDataParse(Object... param) {
		resultValues.clear();
		rawData = (String) param[1];
		try {
			JSONObject json = new JSONObject(rawData);
			error = json.optString("error", "0");
			message = json.optString("message");
			Object res = json.opt("result");
			result = res instanceof String || res instanceof Boolean || res instanceof Number ? String.valueOf(res) : null;
			if (!"0".equals(error)) {
				setDataExist(DATA_EXIST_FATAL_ERROR);
				return;
			}
			JSONObject result = json.optJSONObject("result");
			if (result == null) {
				result = json;
			}
			for (String key : resultKeys) {
				if (result.has(key) && !result.isNull(key)) {
					resultValues.put(key, result.optString(key));
				} else if (json.has(key) && !json.isNull(key)) {
					resultValues.put(key, json.optString(key));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			setDataExist(DATA_EXIST_FATAL_ERROR);
		}
	}
}
