/*
 * Click handler that logs "surface_buycarhome_6" and opens BuyCarbyPriceOrLevelActivity with
 * TYPE_LEVEL under "activity_type". PriceLevelTrackedListener opens the same screen with
 * TYPE_PRICE.
 */
package com.pellelin.app.fragment;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.activity.BuyCarbyPriceOrLevelActivity;
import com.umeng.analytics.MobclickAgent;

final class PriceLevelClickListener implements View.OnClickListener {
    final BuyFragment fragment;

    PriceLevelClickListener(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "surface_buycarhome_6");
        Intent intent = new Intent(fragment.getActivity(), BuyCarbyPriceOrLevelActivity.class);
        intent.putExtra("activity_type", BuyCarbyPriceOrLevelActivity.TYPE_LEVEL);
        fragment.startActivity(intent);
    }
}
