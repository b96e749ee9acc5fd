package com.velvaria.chatmgr.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The time texts of the chat lists.
 */
public class DateUtil {

	/** Now as "MM-dd HH:mm". */
	public static String now_MM_dd_HH_mm() {
		return dateToStr_MM_dd_HH_mm(new Date());
	}

	/** The date as "MM-dd HH:mm"; "" for null. */
	public static String dateToStr_MM_dd_HH_mm(Date date) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
	}

	/** The text read with the pattern (e.g. "yyyy-MM-dd HH:mm:ss"); null when it is empty or does not match. */
	public static Date getDate(String pattern, String text) {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}
}
