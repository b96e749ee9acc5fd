package com.velvaria.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.util.ResourceUtils;

/**
 * Resource text and drawables; without a context the application context is used.
 */
public class ContextHelper {

	public static String getResourceText(Context context, int id) {
		return ResourceUtils.resolveString(context, id);
	}

	public static String getStringResource(int id) {
		return ResourceUtils.getString2(id);
	}

	public static Drawable getDrawableResource(int id) {
		return ResourceUtils.getDrawable2(id);
	}
}
