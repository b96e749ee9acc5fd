/*
 * HttpDataConnet subclass whose response handler only logs the second parameter, cast to String,
 * with a "-->" prefix.
 */
package com.velvaria.task;

import android.os.Handler;
import android.util.Log;

import com.velvaria.http.HttpDataConnet;

/***
 * 论坛发布话题接口
 */
public class ForumReleaseTopicTask extends HttpDataConnet{

	
	public ForumReleaseTopicTask(Handler handler, int connect_id) {
		super(handler, connect_id);
	}

	@Override
	public void responDataParse(Object... param) {
		String info = (String) param[1];
		Log.i("rpgetew", "-->" +info);
	}
	

}
