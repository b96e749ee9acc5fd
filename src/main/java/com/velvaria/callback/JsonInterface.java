/*
 * Contract for JSON responses: one method consumes a JSONObject, the other derives a string from
 * one.
 */
package com.velvaria.callback;

import org.json.JSONObject;

/**
 * 实现该接口需实现两个方法
 */
public interface JsonInterface {
	/**
	 * 解析网络请求成功的json串
	 * @param jsonobj
	 */
    void parseJsonData(JSONObject jsonobj);
    String pageJsonData(JSONObject jsonobj);
}
