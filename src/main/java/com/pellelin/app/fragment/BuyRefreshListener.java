/*
 * Pull-to-refresh handler for BuyFragment's scroll view. It empties the fragment's vehicle list
 * and sends the city-scoped list request again, with the fragment as the callback.
 */
package com.pellelin.app.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.PrefsHelper;

final class BuyRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final BuyFragment fragment;

    BuyRefreshListener(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ScrollView> refreshBase) {
        fragment.vehicleList.clear();
        String url = ApiUrls.getCityScopedUrl();
        // The contains check stops the coordinates from being added twice: a URL that already
        // holds "&latitude" is sent unchanged.
        if (!url.contains("&latitude")) {
            url = url + "&latitude=" + PrefsHelper.getString(fragment.getActivity(), "gps_latitude") + "&longitude="
                    + PrefsHelper.getString(fragment.getActivity(), "gps_longitude");
        }
        // Request code 3 and the fragment as callback are the same values RefreshDialogListener
        // uses.
        fragment.vehicleRequester.sendRequestWithOptions(url, fragment, 3, false, false);
    }
}
