/*
 * An HttpTask whose responDataParse reads the response JSON from objects[1]. It stores error,
 * message, flag and up to three values named by the caller's request keys. Extra keys registered
 * with addParamKey are looked up on each parse and returned by getKeyValue. All keys must
 * therefore be set before the response is parsed.
 */
package com.velvaria.entity;

import android.os.Handler;

import com.velvaria.http.HttpTask;
import com.velvaria.utils.JsonFieldReader;
import com.velvaria.utils.StringUtils2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*****************************************
 * 基本任务的包装
 * 
 */
public class VelvariaCommonTask extends HttpTask{

	String error;

	String message;
	
	private String flag;
	
	private String retValue;

	private String requestKey;
	// 需要 获取第二个值
	private String retValue1;

	private String requestKey1;
	
	// 需要 获取第三个值
	private String retValue2;

	private String requestKey2;
	
	private Map<String, String> paramsKey2Value = new HashMap<String, String>();
	
	/**
	 * Holds the registered keys; only its key set is used, and its values are always "".
	 */
	Map<String, String> paramsKey2ValueTemp = new HashMap<String, String>();
	
	
	public VelvariaCommonTask(Handler uiHandler, int request_token) {
		super(uiHandler, request_token);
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

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getRetValue() {
		return retValue;
	}

	public void setRetValue(String retValue) {
		this.retValue = retValue;
	}

	public String getRequestKey() {
		return requestKey;
	}

	public void setRequestKey(String requestKey) {
		this.requestKey = requestKey;
	}
	

	public String getRetValue1() {
		return retValue1;
	}

	public void setRetValue1(String retValue1) {
		this.retValue1 = retValue1;
	}

	public String getRequestKey1() {
		return requestKey1;
	}

	public void setRequestKey1(String requestKey1) {
		this.requestKey1 = requestKey1;
	}

	public String getRequestKey2() {
		return requestKey2;
	}

	public void setRequestKey2(String requestKey2) {
		this.requestKey2 = requestKey2;
	}

	public String getRetValue2() {
		return retValue2;
	}

	public void setRetValue2(String retValue2) {
		this.retValue2 = retValue2;
	}

	/**
	 * objects[1] must be the response body as a String; any other type throws ClassCastException
	 * outside the try.
	 */
	@Override
	public void responDataParse(Object... objects) {
        // 解析数据
        String json = ((String) objects[1]);
        JSONObject responseObject;
        try {
					responseObject = new JSONObject(json);
					// error and message are read with getString, so a response missing either one
					// throws. The catch then leaves flag, the three return values and the key map
					// as they were from any earlier parse.
					this.error = responseObject.getString("error");
					this.message = responseObject.getString("message");
					this.flag = JsonFieldReader.getInstance().readString(responseObject, "flag");
					this.retValue = JsonFieldReader.getInstance().readString(responseObject, this.getRequestKey());
					this.retValue1 = JsonFieldReader.getInstance().readString(responseObject, this.getRequestKey1());
					this.retValue2 = JsonFieldReader.getInstance().readString(responseObject, this.getRequestKey2());
					// 处理多个参数的情况
					if (StringUtils2.isNotEmpty(paramsKey2ValueTemp)) {
						paramsKey2Value.clear();
						for (Map.Entry<String, String> item : paramsKey2ValueTemp.entrySet()) {
							paramsKey2Value.put(item.getKey(), JsonFieldReader.getInstance().readString(responseObject, item.getKey()));
						}
					}
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}
	
	public void addParamKey(String key){
		paramsKey2ValueTemp.put(key, "");
	}
	
	/**
	 * Returns null for a key that was never registered, or for any key before the first parse that
	 * gets this far.
	 */
	public String getKeyValue(String key){
		return paramsKey2Value.get(key);
	}

}
