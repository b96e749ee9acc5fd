/*
 * HttpDataConnet subclass whose handler casts the second response parameter to String and keeps
 * nothing, so a non-String value throws ClassCastException.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.http.HttpDataConnet;

/*******
 * 编辑个人资料--绑定新手机
 */
public class HttpPersonalEditMobileTask extends HttpDataConnet{

	
	public HttpPersonalEditMobileTask(Handler handler, int connect_id) {
		super(handler, connect_id);
	}


	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
	}

}
