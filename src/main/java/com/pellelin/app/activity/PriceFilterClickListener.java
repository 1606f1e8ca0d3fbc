/*
 * Opens the second-hand vehicle list filtered by a price band. The clicked TextView's Integer tag
 * indexes FilterByPriceView.priceNames. The band name plus index is logged, the index is tracked,
 * and then it is sent as selected_price_index.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pellelin.app.util.FragmentTracker;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.widget.expandtabview.FilterByPriceView;

/**
 * 价格筛选点击监听器
 * 
 */
final class PriceFilterClickListener implements View.OnClickListener {
    final BuyCarbyPriceOrLevelActivity activity;

    PriceFilterClickListener(BuyCarbyPriceOrLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // For tag 2 the log reads priceNames[2] followed by "2". A tag outside the array throws
        // before anything opens.
        LogUtil.info("TB",
                FilterByPriceView.priceNames[((Integer) ((TextView) v).getTag()).intValue()]
                + ((Integer) ((TextView) v).getTag()).intValue());
        FragmentTracker.trackPriceFilter(activity, ((Integer) ((TextView) v).getTag()).intValue());

        Intent i = new Intent();
        i.putExtra("selected_price_index", ((Integer) ((TextView) v).getTag()).intValue());
        i.setClass(activity, SecondHandVehicleListOptimizeActivity.class);
        activity.startActivity(i);
    }
}
