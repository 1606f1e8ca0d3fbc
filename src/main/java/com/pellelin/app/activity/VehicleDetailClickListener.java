/*
 * Built per vehicle with its 2c item ID and item number, and opens VehicleDetailActivity with
 * those two extras. Unlike the shop list's listener, it passes no transferNo extra.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;

/**
 * 车源详情点击监听器
 * 
 */
final class VehicleDetailClickListener implements View.OnClickListener {
    final BuyCarbyPriceOrLevelActivity activity;

    final String itemId, itemNo;

    VehicleDetailClickListener(BuyCarbyPriceOrLevelActivity activity, String itemId, String itemNo) {
        this.activity = activity;
        this.itemId = itemId;
        this.itemNo = itemNo;
    }

    @Override
    public void onClick(View v) {// 进入二手车详细页面
        Intent i = new Intent();
        i.setClass(activity, VehicleDetailActivity.class);
        i.putExtra("2cItemId", itemId);
        i.putExtra("itemNo", itemNo);
        activity.startActivity(i);
    }
}
