/*
 * Opens the second-hand vehicle list filtered by the tapped vehicle level. The
 * LevelFilterItemView's title is logged, and its Integer tag is tracked as the level index and
 * passed as selected_vehicle_level_index.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.util.FragmentTracker;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.widget.LevelFilterItemView;

final class LevelFilterClickListener implements View.OnClickListener {
    final BuyCarbyPriceOrLevelActivity activity;

    LevelFilterClickListener(BuyCarbyPriceOrLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogUtil.info("TB", ((LevelFilterItemView) v).getTitleView().getText().toString());
        // A tag that is not an Integer throws ClassCastException here, before any screen opens.
        FragmentTracker.trackLevelFilter(activity, (Integer) ((LevelFilterItemView) v).getTag());

        Intent i = new Intent();
        i.putExtra("selected_vehicle_level_index",
                ((Integer) ((LevelFilterItemView) v).getTag()).intValue());
        i.setClass(activity, SecondHandVehicleListOptimizeActivity.class);
        activity.startActivity(i);
    }
}
