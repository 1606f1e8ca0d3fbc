/*
 * Runs the same city-picker launch as CitySelectListener, but first logs the
 * "surface_buycarhome_3" analytics event. The result comes back to BuyFragment under request code
 * 1.
 */
package com.pellelin.app.fragment;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.activity.CitySelectActivity;
import com.umeng.analytics.MobclickAgent;

final class CitySelectTrackedListener implements View.OnClickListener {
    final BuyFragment fragment;

    CitySelectTrackedListener(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "surface_buycarhome_3");
        Intent intent = new Intent(fragment.getActivity(), CitySelectActivity.class);
        // The current city is read from the fragment at click time.
        intent.putExtra("cityName", fragment.currentCity);
        intent.setFlags(1);
        fragment.startActivityForResult(intent, 1);
    }
}
