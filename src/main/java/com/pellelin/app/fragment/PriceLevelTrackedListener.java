/*
 * Click handler that logs "surface_buycarhome_5" and opens BuyCarbyPriceOrLevelActivity with
 * TYPE_PRICE under "activity_type". PriceLevelClickListener opens the same screen with TYPE_LEVEL.
 */
package com.pellelin.app.fragment;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.activity.BuyCarbyPriceOrLevelActivity;
import com.umeng.analytics.MobclickAgent;

final class PriceLevelTrackedListener implements View.OnClickListener {
    final BuyFragment fragment;

    PriceLevelTrackedListener(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "surface_buycarhome_5");
        Intent intent = new Intent(fragment.getActivity(), BuyCarbyPriceOrLevelActivity.class);
        intent.putExtra("activity_type", BuyCarbyPriceOrLevelActivity.TYPE_PRICE);
        fragment.startActivity(intent);
    }
}
