/*
 * Formats epoch milliseconds in the default time zone, using a new SimpleDateFormat on each call
 * because that class is not thread-safe.
 */
package com.garlador.productcenter.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	/**
	 * 毫秒时间转为 "yyyy-MM-dd HH:mm:ss"
	 */
	public static String formatDatetime(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
	}
}
