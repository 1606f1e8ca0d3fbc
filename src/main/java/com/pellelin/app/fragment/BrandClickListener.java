/*
 * Click handler bound to a BuyFragment. It logs the "surface_buycarhome_4" analytics event, then
 * opens BuyCarbyBrandActivityMeetDesign from the fragment's activity.
 */
package com.pellelin.app.fragment;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.activity.BuyCarbyBrandActivityMeetDesign;
import com.umeng.analytics.MobclickAgent;

final class BrandClickListener implements View.OnClickListener {
    final BuyFragment fragment;

    BrandClickListener(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The event is logged before the launch, so it is recorded even if startActivity throws.
        MobclickAgent.onEvent(fragment.getActivity(), "surface_buycarhome_4");
        Intent intent = new Intent(fragment.getActivity(), BuyCarbyBrandActivityMeetDesign.class);
        fragment.startActivity(intent);
    }
}
