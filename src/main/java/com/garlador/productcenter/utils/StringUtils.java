package com.garlador.productcenter.utils;

import com.garlador.productcenter.dao.SqlOperater;

public class StringUtils {

	/**
	 * SQL placeholders for an "in" list: 3 gives "?,?,?" (the same as SqlOperater.converMarks).
	 */
	public static String getAsks(int size) {
		return SqlOperater.converMarks(size);
	}
}
