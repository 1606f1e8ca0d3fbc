/*
 * Location callback for BuyFragment. It stores the received latitude and longitude as strings in
 * preferences, then asks the fragment to load its vehicle list again.
 */
package com.pellelin.app.fragment;

import com.pellelin.app.bean.LocationInfo;
import com.pellelin.app.util.LocationCallback;
import com.pellelin.app.util.PrefsHelper;

final class BuyLocationListener implements LocationCallback {
    final BuyFragment fragment;

    BuyLocationListener(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLocationReceived(LocationInfo location) {
        // BuyRefreshListener and RefreshDialogListener read these same two keys back when they add
        // coordinates to the list URL.
        PrefsHelper.saveString(fragment.getActivity(), "gps_latitude", String.valueOf(location.getLatitude()));
        PrefsHelper.saveString(fragment.getActivity(), "gps_longitude", String.valueOf(location.getLongitude()));
        fragment.requestVehicleList();
    }
}
