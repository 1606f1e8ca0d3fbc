/*
 * Saves each received location's latitude and longitude as strings under "gps_latitude" and
 * "gps_longitude" through PrefsHelper, using SecondHandVehicleListOptimizeActivity as the context.
 * No other state of the activity is changed.
 */
package com.pellelin.app.activity;

import com.pellelin.app.bean.LocationInfo;
import com.pellelin.app.util.LocationCallback;
import com.pellelin.app.util.PrefsHelper;

final class OptimizeLocationListener implements LocationCallback {
    final SecondHandVehicleListOptimizeActivity activity;

    OptimizeLocationListener(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(LocationInfo locationInfo) {
        PrefsHelper.saveString(activity, "gps_latitude", String.valueOf(locationInfo.getLatitude()));
        PrefsHelper.saveString(activity, "gps_longitude", String.valueOf(locationInfo.getLongitude()));
    }
}
