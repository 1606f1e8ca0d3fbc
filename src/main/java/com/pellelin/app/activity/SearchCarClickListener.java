/*
 * On click, records the analytics event "surface_secondcarlist_5", opens SearchCarActivity and
 * finishes SecondHandVehicleListOptimizeActivity, so going back does not return to the list.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class SearchCarClickListener implements View.OnClickListener {
    final SecondHandVehicleListOptimizeActivity activity;

    SearchCarClickListener(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "surface_secondcarlist_5");// 统计

        Intent intent = new Intent(activity, SearchCarActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
