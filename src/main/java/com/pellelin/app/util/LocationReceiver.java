/*
 * Delivers a fix only when it has a non-empty city and is network-typed; other fixes are dropped
 * and scanning continues. After building the LocationInfo it calls the owner's callback, which
 * must be non-null, then stops the client.
 */
package com.pellelin.app.util;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.pellelin.app.bean.LocationInfo;

final class LocationReceiver implements BDLocationListener{
	final LocationHelper owner;
	LocationReceiver(LocationHelper mLocationHelper) {
		this.owner = mLocationHelper;
	}
	@Override
	public final void onReceiveLocation(BDLocation location) {
		if (location != null) {
			if (!TextUtils.isEmpty(location.getCity())) {
				if (location.getLocType() == BDLocation.TypeNetWorkLocation){
					LocationInfo info = new LocationInfo(location.getProvince(),
							location.getCity(), 
							location.getDistrict(), 
							location.getStreet(),
							location.getLatitude(),
							location.getLongitude());
					owner.callback.onLocationReceived(info);
					owner.locationClient.stop();
				}
			}
		}
	}
}
