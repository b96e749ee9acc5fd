/*
 * Lazily creates one BitmapFactory.Options and returns that same object to every caller, so
 * settings made by one caller are seen by the next.
 */
package com.velvaria.utils;

import android.graphics.BitmapFactory;

/**
 * BitmapFactory.Options单例
 * 
 */
public class BitmapFactoryOptions {

	private static BitmapFactory.Options Instance = null;

	private BitmapFactoryOptions() {
	}

	/**
	 * 返回共享的BitmapFactory.Options实例
	 */
	public static BitmapFactory.Options getInstance() {
		if (Instance == null) {
			Instance = new BitmapFactory.Options();
		}
		return Instance;
	}

}
