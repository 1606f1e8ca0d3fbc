/*
 * Handles a tap on BrandListAdapter's car-count row. It first logs an analytics event with a fixed
 * id through MobclickAgent. It then starts SecondHandVehicleListOptimizeActivity from the
 * adapter's context.
 */
package com.pellelin.app.adapter;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.activity.SecondHandVehicleListOptimizeActivity;
import com.umeng.analytics.MobclickAgent;

final class CarCountClickListener implements View.OnClickListener {
    final BrandListAdapter outer;

    CarCountClickListener(BrandListAdapter outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(outer.context, "surface_brandfindcar_1");
        // The intent carries no extras, so the activity opens without a brand filter passed from
        // here.
        Intent intent = new Intent(outer.context,
                SecondHandVehicleListOptimizeActivity.class);
        outer.context.startActivity(intent);
    }
}
