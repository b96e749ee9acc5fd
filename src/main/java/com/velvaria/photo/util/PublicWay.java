/*
 * Shared static state: an integer num starting at 9, and a mutable list of Activity objects that
 * any code can add to or read.
 */
package com.velvaria.photo.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录相册列表等信息
 *
 */
public class PublicWay {

	public static int num = 9;
	public static List<Activity> activityList = new ArrayList<Activity>();

}
