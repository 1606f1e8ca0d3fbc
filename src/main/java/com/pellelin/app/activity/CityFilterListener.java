/*
 * Applies a city picked in SecondHandVehicleListOptimizeActivity. It sets cityFlag, builds
 * cityParams from the city code, reloads page 1 and stores the name and code under key 2 of
 * selectedFilterConditions.
 */
package com.pellelin.app.activity;

import java.util.ArrayList;
import java.util.List;

import com.pellelin.app.widget.expandtabview.CitySelectCallback;

final class CityFilterListener implements CitySelectCallback {
    final SecondHandVehicleListOptimizeActivity activity;

    CityFilterListener(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String cityName, String cityCode) {
        activity.keywordParams = "";
        activity.setFilterTitle(activity.cityFilter, cityName);
        activity.cityFlag = true;
        activity.expandTabView.scrollTo(0, 0);

        // A null name or a code of "0" leaves cityParams empty; otherwise code 110100 gives
        // "&sellerCityCode=110100".
        if (cityName == null || cityName == "" || cityCode.equals("0")) {
            activity.cityParams = "";
        } else {
            activity.cityParams = "&sellerCityCode=" + cityCode;
        }
        activity.loadPage(1);
        // Unlike the other filters, key 2 is written even when the pick clears the city filter.
        ArrayList<Object> cityInfo = new ArrayList<>();
        cityInfo.add(cityName);
        cityInfo.add(cityCode);
        activity.selectedFilterConditions.put(Integer.valueOf(2), cityInfo);
    }
}
