/*
 * Checks whether a timestamp string in epoch milliseconds lies within one hour of now.
 */
package com.pellelin.app.util;

import java.util.Date;

public final class TimeUtil {

	/**
	 * 是否是一小时之内的时间
	 * 
	 * @param time
	 *            时间字符串
	 * 
	 * @return 是一小时之内的时间则true
	 */
	public static boolean isWithinOneHour(String time) {
		final long DAY = 24 * 60 * 60 * 1000;
		long timeOffset = new Date().getTime() - Long.parseLong(time);
		if (timeOffset < DAY) {
			// Whole hours truncate toward zero, so 30 minutes ago gives 0 (true) and 90 minutes
			// ago gives 1 (false); times up to an hour ahead also give 0.
			long timeOffsetHour = timeOffset / 1000 / 60 / 60;
			return timeOffsetHour < 1 && timeOffsetHour >= 0;
		}
		return false;
	}
	
}
