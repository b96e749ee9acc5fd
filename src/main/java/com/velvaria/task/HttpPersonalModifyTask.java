/*
 * HttpDataConnet subclass whose response handler logs the second parameter, cast to String, under
 * a fixed tag and stores nothing.
 */
package com.velvaria.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.http.HttpDataConnet;

/*****
 * CRM ——修改个人资料-- 保存
 */
public class HttpPersonalModifyTask extends HttpDataConnet{

	public HttpPersonalModifyTask(Handler handler, int connect_id) {
		super(handler, connect_id);
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		Log.i("trhukujyu", info);
	}
	

}
