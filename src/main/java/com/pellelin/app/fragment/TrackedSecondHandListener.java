/*
 * Click handler that logs "surface_buycarhome_13", then opens
 * SecondHandVehicleListOptimizeActivity from BuyFragment's activity.
 */
package com.pellelin.app.fragment;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.activity.SecondHandVehicleListOptimizeActivity;
import com.umeng.analytics.MobclickAgent;

final class TrackedSecondHandListener implements View.OnClickListener {
    final BuyFragment fragment;

    TrackedSecondHandListener(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // SecondHandListClickListener opens the same screen without this event.
        MobclickAgent.onEvent(fragment.getActivity(), "surface_buycarhome_13");
        Intent intent = new Intent(fragment.getActivity(), SecondHandVehicleListOptimizeActivity.class);
        fragment.startActivity(intent);
    }
}
