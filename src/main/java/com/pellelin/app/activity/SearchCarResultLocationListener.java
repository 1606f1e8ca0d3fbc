/*
 * Stores each location fix received on the search result list through PrefsHelper as gps_latitude
 * and gps_longitude, overwriting the earlier values. Both coordinates are written as
 * String.valueOf text, so readers must parse them back into numbers.
 */
package com.pellelin.app.activity;

import com.pellelin.app.bean.LocationInfo;
import com.pellelin.app.util.LocationCallback;
import com.pellelin.app.util.PrefsHelper;

final class SearchCarResultLocationListener
    implements LocationCallback
{

    final SearchCarResultListActivity activity;

    SearchCarResultLocationListener(SearchCarResultListActivity searchcarresultlistactivity)
    {
        super();
        activity = searchcarresultlistactivity;
    }

    @Override
    public final void onLocationReceived(LocationInfo locationinfo)
    {
        PrefsHelper.saveString(activity, "gps_latitude", String.valueOf(locationinfo.getLatitude()));
        PrefsHelper.saveString(activity, "gps_longitude", String.valueOf(locationinfo.getLongitude()));
    }
}
