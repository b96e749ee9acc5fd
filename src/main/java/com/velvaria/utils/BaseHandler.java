/*
 * Handler that holds its activity only through a weak reference, so it does not keep that activity
 * from being collected.
 */
package com.velvaria.utils;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class BaseHandler extends Handler {

	public WeakReference<Activity> mactivity;
	
	 public BaseHandler(Activity leakActivity){
		 mactivity = new WeakReference<Activity>(leakActivity);
	 }
}
