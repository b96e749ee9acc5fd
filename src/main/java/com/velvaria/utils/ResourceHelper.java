package com.velvaria.utils;

import app.util.ResourceUtils;

/**
 * Resource text read through the application context.
 */
public class ResourceHelper {

	public static String getString(int id) {
		return ResourceUtils.getString2(id);
	}
}
