/*
 * Opens the screening-conditions screen from the list's filter button and hands it the activity's
 * selected-condition map. The result comes back to the activity under
 * REQUESTCODE_SCREEN_CONDITIONS.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.config.RegionConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

// 筛选按钮点击 — opens the car-screening conditions
final class SecondHandListFilterClickListener implements View.OnClickListener {
    /**
     * Filter button: closes any open tab popup, then opens the screening page for a result under
     * request code REQUESTCODE_SCREEN_CONDITIONS.
     */
    final SecondHandVehicleListOptimizeActivity activity;

    SecondHandListFilterClickListener(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        MobclickAgent.onEvent(activity, "surface_secondcarlist_4");

        // Collapsed first so no tab popup stays open over the list when the screening screen
        // returns.
        activity.expandTabView.collapse();
        Intent intent = new Intent();
        intent.setClass(activity, CarScreenConditionsActivity.class);

        intent.putExtra("hashmap", activity.selectedFilterConditions);
        // Key 2 holds the city as a two-element list, name first then id. When the key is absent
        // the default city is filled in, so after this click the activity's map has a city entry.
        if (!activity.selectedFilterConditions.containsKey(Integer.valueOf(2))) {
            ArrayList defaultCity = new ArrayList();
            defaultCity.add(RegionConfig.defaultCityName);
            defaultCity.add(RegionConfig.defaultCityId);
            activity.selectedFilterConditions.put(Integer.valueOf(2), defaultCity);
        }
        activity.startActivityForResult(intent, SecondHandVehicleListOptimizeActivity.REQUESTCODE_SCREEN_CONDITIONS);
    }
}
