/*
 * Reports 1 when Wi-Fi is connected or connecting, else 2 when mobile data is, else 0. Wi-Fi is
 * checked first, so when both are active the result is 1. A missing NetworkInfo leaves the state
 * null, which matches neither state and falls through.
 */
package com.pellelin.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

	public static int getNetworkType(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo.State state = info != null ? info.getState() : null; // 获取网络连接状态
		if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
			return 1;
		}

		info = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		state = info != null ? info.getState() : null; // 获取网络连接状态
		if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
			return 2;
		}
		return 0;
	}
	
}
