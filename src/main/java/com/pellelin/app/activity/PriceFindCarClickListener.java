/*
 * Click handler that logs the analytics event surface_pricefindcar_9 through MobclickAgent and
 * then finishes the BuyCarbyPriceOrLevelActivity, whichever view was clicked.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class PriceFindCarClickListener implements View.OnClickListener {
    final BuyCarbyPriceOrLevelActivity activity;
    
    PriceFindCarClickListener(BuyCarbyPriceOrLevelActivity stepActivity) {
        activity = stepActivity;
    }
    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(activity, "surface_pricefindcar_9");
        activity.finish();
    }
}
