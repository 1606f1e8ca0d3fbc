/*
 * Saves each received location's latitude and longitude as strings in preferences under
 * gps_latitude and gps_longitude. Nothing else on the activity changes.
 */
package com.pellelin.app.activity;

import com.pellelin.app.bean.LocationInfo;
import com.pellelin.app.util.LocationCallback;
import com.pellelin.app.util.PrefsHelper;

final class LocationReceiver implements LocationCallback {

	final MyFavouriteCarsActivity activity;

	LocationReceiver(MyFavouriteCarsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLocationReceived(LocationInfo info) {
		PrefsHelper.saveString(this.activity, "gps_latitude", String.valueOf(info.getLatitude()));
		PrefsHelper.saveString(this.activity, "gps_longitude", String.valueOf(info.getLongitude()));
	}
}
