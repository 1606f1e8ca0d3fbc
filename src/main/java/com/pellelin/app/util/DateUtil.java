/*
 * Date helpers that hold per-thread date and date-time formatters, plus a lookup of the localized
 * loading text.
 */
package com.pellelin.app.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.pellelin.app.R;

import java.text.SimpleDateFormat;

/**
 * 日期工具类
 */
@SuppressLint({ "DefaultLocale", "SimpleDateFormat" })
public final class DateUtil {

	// Kept per thread because a SimpleDateFormat holds mutable parsing state and must not be
	// shared between threads.
	private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new DateTimeFormatHolder();
	private static final ThreadLocal<SimpleDateFormat> dateFormat = new DateFormatHolder();

	/**
	 * 返回加载提示文字
	 * 
	 * @param context
	 *            上下文
	 * 
	 * @return 加载提示文字
	 */
	public static String getLoadingText(Context context) {
		return context.getResources().getString(R.string.loading);
	}
}
