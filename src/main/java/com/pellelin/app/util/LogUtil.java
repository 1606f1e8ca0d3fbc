/*
 * Forwards a tag and message unchanged to android.util.Log at debug, info, error, verbose or
 * warning level. warnWithThrowable also passes a Throwable so that its stack trace is logged with
 * the message.
 */
package com.pellelin.app.util;

import android.util.Log;

public final class LogUtil {

	public static void debug(String tag, String msg) {
		String line = "d  " + tag + ":" + msg;
		Log.d(tag, msg);
		
	}

	public static void info(String tag, String msg) {
		String line = "i  " + tag + ":" + msg;
		Log.i(tag, msg);
		
	}

	public static void error(String tag, String msg) {
		String line = "e  " + tag + ":" + msg;
		Log.e(tag, msg);
		
	}

	public static void verbose(String tag, String msg) {
		String line = "v  " + tag + ":" + msg;
		Log.v(tag, msg);
		
	}
	
	public static void warn(String tag, String msg) {
		String line = "v  " + tag + ":" + msg;
		Log.w(tag, msg);
		
	}
	
	public static void warnWithThrowable(final String tag, final String message, final Throwable tr) {
		String line = "v  " + tag + ":" + message;
		Log.w(tag, message, tr);
		
	}
	
}
