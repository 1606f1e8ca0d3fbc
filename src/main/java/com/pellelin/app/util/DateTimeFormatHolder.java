/*
 * Supplies each thread with its own lazily created yyyy-MM-dd HH:mm:ss SimpleDateFormat.
 */
package com.pellelin.app.util;

import java.text.SimpleDateFormat;

final class DateTimeFormatHolder extends ThreadLocal {

	@Override
	protected Object initialValue() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
	
}
