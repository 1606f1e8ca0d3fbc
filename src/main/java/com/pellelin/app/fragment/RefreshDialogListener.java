/*
 * Dialog button handler that applies BuyFragment's selectedCity, then empties the vehicle list. It
 * sends the city-scoped list request again, adding the saved GPS coordinates when the URL lacks
 * "&latitude".
 */
package com.pellelin.app.fragment;

import android.content.DialogInterface;

import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.PrefsHelper;

final class RefreshDialogListener implements DialogInterface.OnClickListener {
    final BuyFragment fragment;

    RefreshDialogListener(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.applyCity(fragment.selectedCity);
        fragment.vehicleList.clear();
        String url = ApiUrls.getCityScopedUrl();
        if (!url.contains("&latitude")) {
            url = url + "&latitude=" + PrefsHelper.getString(fragment.getActivity(), "gps_latitude") + "&longitude="
                    + PrefsHelper.getString(fragment.getActivity(), "gps_longitude");
        }
        // Uses the same request code 3 and fragment callback as the pull-to-refresh path in
        // BuyRefreshListener.
        fragment.vehicleRequester.sendRequestWithOptions(url, fragment, 3, false, false);
    }
}
