/*
 * Logs a Umeng event that depends on whether the screen was opened by price or by level. It then
 * opens the second-hand vehicle list.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 找车点击监听器
 * 
 */
final class FindCarClickListener implements View.OnClickListener {
    final BuyCarbyPriceOrLevelActivity activity;

    FindCarClickListener(BuyCarbyPriceOrLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {// 打开二手车列表
        if(activity.activityType == BuyCarbyPriceOrLevelActivity.TYPE_PRICE) {
            MobclickAgent.onEvent(activity, "surface_pricefindcar_1");
        } else if(activity.activityType == BuyCarbyPriceOrLevelActivity.TYPE_LEVEL) {
            MobclickAgent.onEvent(activity, "surface_levelfindcar_1");
        }
        // Any other activityType skips the event but still opens the list. No filter extra is
        // passed.
        Intent intent = new Intent(activity, SecondHandVehicleListOptimizeActivity.class);
        activity.startActivity(intent);
    }
}
