/*
 * Click handler that logs "surface_buycarhome_2", then opens SearchCarActivity from BuyFragment's
 * activity.
 */
package com.pellelin.app.fragment;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.activity.SearchCarActivity;
import com.umeng.analytics.MobclickAgent;

final class SearchCarClickListener implements View.OnClickListener {
    final BuyFragment fragment;

    SearchCarClickListener(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "surface_buycarhome_2");
        Intent intent = new Intent();
        // setClass on an empty intent sets the same explicit target that the two-argument Intent
        // constructor sets in the other listeners.
        intent.setClass(fragment.getActivity(), SearchCarActivity.class);
        fragment.startActivity(intent);
    }
}
