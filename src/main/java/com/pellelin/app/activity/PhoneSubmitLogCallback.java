/*
 * Logs a submitted phone number, then builds a clue URL in SecondHandVehicleListActivity for the
 * default area and channel code. The filterQuery, pendingQuery-as-brandName, priceQuery and
 * extraQuery fragments are added in that order, and the URL goes through requestManager with code
 * 0. Unlike PhoneSubmitListFilterCallback, it does not call AppUtil.queryCarInfo first.
 */
package com.pellelin.app.activity;

import com.pellelin.app.config.ApiCodes;
import com.pellelin.app.config.RegionConfig;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.util.PhoneSubmitCallback;

final class PhoneSubmitLogCallback implements PhoneSubmitCallback {
    final SecondHandVehicleListActivity activity;

    PhoneSubmitLogCallback(SecondHandVehicleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneSubmitted(String phoneNo) {
        LogUtil.info("TB", "Submit your phone :" + phoneNo);
        String contactUrl;
        contactUrl = ApiUrls.getClueUrl(String.valueOf(ApiCodes.channelCode), AppUtil.getCityAreaId(activity, RegionConfig.defaultArea), RegionConfig.defaultArea, "0", phoneNo, "");
        if (activity.filterQuery != null && activity.filterQuery != "") {
            contactUrl += activity.filterQuery;
        }
        // The brand from pendingQuery is added only if filterQuery does not already hold a
        // brandName fragment.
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
