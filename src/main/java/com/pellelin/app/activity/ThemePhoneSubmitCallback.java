/*
 * Passes a submitted phone number to AppUtil.queryCarInfo with the theme activity's
 * requestManager, the clue source and an empty third argument. No clue URL is built here.
 */
package com.pellelin.app.activity;

import com.pellelin.app.config.CarConstant;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.PhoneSubmitCallback;

final class ThemePhoneSubmitCallback implements PhoneSubmitCallback {
    final SecondHandVehicleListByThemeActivity activity;

    ThemePhoneSubmitCallback(SecondHandVehicleListByThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneSubmitted(String phoneNo) {
        AppUtil.queryCarInfo(activity, activity.requestManager, CarConstant.clueSource, "", phoneNo);
    }
}
