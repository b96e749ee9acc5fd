/*
 * Result callback: onSuccess gets T, and onError gets the VolleyError.
 */
package com.velvaria.http;

import com.android.volley.VolleyError;

/**
 * @Description: 网络回调接口
 */

public interface HttpListener<T> {

	void onSuccess(T data);
	
	void onError(VolleyError error);
}
