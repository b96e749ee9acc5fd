/*
 * Reads the object stored under the given key in the preferences named openfile, using the
 * application context.
 */
package com.velvaria.utils;

import com.velvaria.app.GaudetenetApplication;

public class ChatMgrFileManagement {
	
	

	public static Object getDataByKey(String key){
		Object object = SharedPreferencesSava.getInstance().getObject(GaudetenetApplication.getInstance().getApplicationContext(), "openfile", key);
		return object;
	}
	
	
}
