/*
 * Click handler that logs the analytics event surface_levelfindcar_10 through MobclickAgent and
 * then finishes the BuyCarbyPriceOrLevelActivity, whichever view was clicked.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class LevelFindCarClickListener implements View.OnClickListener {
    final BuyCarbyPriceOrLevelActivity activity;
    
    LevelFindCarClickListener(BuyCarbyPriceOrLevelActivity stepActivity) {
        activity = stepActivity;
    }
    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(activity, "surface_levelfindcar_10");
        activity.finish();
    }
}
