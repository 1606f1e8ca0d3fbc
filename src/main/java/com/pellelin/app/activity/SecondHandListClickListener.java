/*
 * On click, opens SecondHandVehicleListOptimizeActivity with no extras and finishes the brand
 * page, so going back does not return to it.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;

/**
 * 点击监听
 * <p>跳转至二手车列表页面并关闭当前页面</p>
 */
final class SecondHandListClickListener implements View.OnClickListener {

    private final BuyCarbyBrandActivityOptimize activity;

    SecondHandListClickListener(BuyCarbyBrandActivityOptimize activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, SecondHandVehicleListOptimizeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
