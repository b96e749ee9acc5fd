package com.velvaria.photo.util;

import android.app.Activity;

/**
 * Records the photo screens that are open (in PublicWay.activityList), so that they can be
 * closed together when a post is done.
 */
public class ActivityUtil {

	public static void init(Activity activity) {
		addActivity(activity);
	}

	public static void addActivity(Activity activity) {
		if (!PublicWay.activityList.contains(activity)) {
			PublicWay.activityList.add(activity);
		}
	}
}
