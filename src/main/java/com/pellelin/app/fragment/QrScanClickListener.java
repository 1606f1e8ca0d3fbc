/*
 * Click handler that logs "surface_buycarhome_1", then opens ErcodeScanActivity from BuyFragment's
 * activity.
 */
package com.pellelin.app.fragment;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.activity.ErcodeScanActivity;
import com.umeng.analytics.MobclickAgent;

final class QrScanClickListener implements View.OnClickListener {
    final BuyFragment fragment;

    QrScanClickListener(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), "surface_buycarhome_1");
        Intent intent = new Intent(fragment.getActivity(), ErcodeScanActivity.class);
        // Uses plain startActivity, so no result comes back to the fragment.
        fragment.startActivity(intent);
    }
}
