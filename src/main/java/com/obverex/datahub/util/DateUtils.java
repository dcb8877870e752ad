/*
 * Formats the current moment as text using SimpleDateFormat patterns.
 */
package com.obverex.datahub.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @ClassName: DateUtils
 * @Description: 日期操作
 */
public class DateUtils {

	/** 当前日期 yyyyMMdd */
	public static String currentDate() {
		return getDateByFormat("yyyyMMdd");
	}

	/** 当前时间 HH:mm:ss */
	public static String currentTime() {
		return getDateByFormat("HH:mm:ss");
	}

	/** 按格式取当前日期 */
	public static String getDateByFormat(String pattern) {
		// Building a new SimpleDateFormat on each call avoids sharing that non-thread-safe class
		// between threads.
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
