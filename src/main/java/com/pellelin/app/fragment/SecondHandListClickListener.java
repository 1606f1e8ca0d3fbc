/*
 * Click handler that opens SecondHandVehicleListOptimizeActivity from BuyFragment's activity
 * without logging. TrackedSecondHandListener opens the same screen after logging
 * "surface_buycarhome_13".
 */
package com.pellelin.app.fragment;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.activity.SecondHandVehicleListOptimizeActivity;

final class SecondHandListClickListener implements View.OnClickListener {
    final BuyFragment fragment;

    SecondHandListClickListener(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), SecondHandVehicleListOptimizeActivity.class);
        fragment.startActivity(intent);
    }
}
