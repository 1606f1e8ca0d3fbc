/*
 * Receives location fixes and saves each one's latitude and longitude as decimal strings through
 * PrefsHelper, under the keys gps_latitude and gps_longitude.
 */
package com.pellelin.app.activity;

import com.pellelin.app.bean.LocationInfo;
import com.pellelin.app.util.LocationCallback;
import com.pellelin.app.util.PrefsHelper;

final class MyReservationLocationListener implements LocationCallback {
	final MyReservationActivity activity;

	MyReservationLocationListener(MyReservationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLocationReceived(LocationInfo location) {
		// 纬度
		PrefsHelper.saveString(activity, "gps_latitude", String.valueOf(
				location.getLatitude()));
		// 经度
		PrefsHelper.saveString(activity, "gps_longitude", String.valueOf(
				location.getLongitude()));
	}
	
}
