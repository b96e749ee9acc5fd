/*
 * HttpDataConnet subclass whose responDataParse ignores its parameters, so a response leaves no
 * state on this task.
 */
package com.velvaria.task;

import android.os.Handler;

import com.velvaria.http.HttpDataConnet;

/**
 * 案例库
 */
public class HttpCaseDedailTask extends HttpDataConnet{
	

	public HttpCaseDedailTask(Handler handler, int connect_id) {

		super(handler, connect_id);
	}

	@Override
	public void responDataParse(Object... param) {
		
		
	}
	
	

}
