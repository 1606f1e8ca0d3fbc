/*
 * Each received location overwrites the gps_latitude and gps_longitude preferences with the
 * coordinates converted to strings, so readers always see the most recent fix.
 */
package com.pellelin.app.activity;

import com.pellelin.app.bean.LocationInfo;
import com.pellelin.app.util.LocationCallback;
import com.pellelin.app.util.PrefsHelper;

final class BrowseHistoryLocationListener implements LocationCallback {
    final MyBrowseHistoryActivity activity;

    BrowseHistoryLocationListener(MyBrowseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationReceived(LocationInfo locationInfo) {
        PrefsHelper.saveString(activity, "gps_latitude", String.valueOf(locationInfo.getLatitude()));
        PrefsHelper.saveString(activity, "gps_longitude", String.valueOf(locationInfo.getLongitude()));
    }
}
