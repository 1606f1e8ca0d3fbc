/*
 * Click handler that logs the "surface_buycarhome_7" event, then opens MyCustomization from
 * BuyFragment's activity.
 */
package com.pellelin.app.fragment;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.activity.MyCustomization;
import com.umeng.analytics.MobclickAgent;

final class CustomizationClickListener implements View.OnClickListener {
    final BuyFragment fragment;

    CustomizationClickListener(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Logging first means the event is recorded even if startActivity throws.
        MobclickAgent.onEvent(fragment.getActivity(), "surface_buycarhome_7");
        Intent intent = new Intent(fragment.getActivity(), MyCustomization.class);
        fragment.startActivity(intent);
    }
}
