/*
 * Handles a phone number submitted in SecondHandVehicleListActivity in two steps. It first calls
 * AppUtil.queryCarInfo with the clue source. It then builds a clue URL for the default area and
 * channel code, appends the activity's current filter fragments and sends it through
 * requestManager with code 0.
 */
package com.pellelin.app.activity;

import com.pellelin.app.config.ApiCodes;
import com.pellelin.app.config.CarConstant;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.PhoneSubmitCallback;

final class PhoneSubmitListFilterCallback implements PhoneSubmitCallback {
    final SecondHandVehicleListActivity activity;

    PhoneSubmitListFilterCallback(SecondHandVehicleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneSubmitted(String phoneNo) {
        AppUtil.queryCarInfo(activity, activity.requestManager, CarConstant.clueSource, "", phoneNo);
        String contactUrl;
        contactUrl = ApiUrls.getClueUrl(String.valueOf(ApiCodes.channelCode), AppUtil.getCityAreaId(activity, RegionConfig.defaultArea), RegionConfig.defaultArea, "0", phoneNo, "");
        // Fragments are appended in a fixed order: filterQuery, then pendingQuery as brandName,
        // then priceQuery, then extraQuery.
        if (activity.filterQuery != null && activity.filterQuery != "") {
            contactUrl += activity.filterQuery;
        }
        // pendingQuery is added as brandName only when filterQuery holds no brandName fragment, so
        // the brand is not sent twice.
        if (!activity.pendingQuery.equals("") && !activity.filterQuery.contains("&brandName=")) {
            contactUrl += "&brandName=" + activity.pendingQuery;
        }
        if (activity.priceQuery != null && activity.priceQuery != "") {
            contactUrl += activity.priceQuery;
        }
        if (activity.extraQuery != null && activity.extraQuery != "") {
            contactUrl += activity.extraQuery;
        }
        activity.requestManager.sendRequest(contactUrl, null, 0);
    }
}
