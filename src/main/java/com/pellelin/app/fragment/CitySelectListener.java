/*
 * View click handler that opens CitySelectActivity for a result with request code 1. It passes
 * BuyFragment's current city under "cityName", the same launch CitySelectDialogListener performs.
 */
package com.pellelin.app.fragment;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.activity.CitySelectActivity;

final class CitySelectListener implements View.OnClickListener {
    final BuyFragment fragment;

    CitySelectListener(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), CitySelectActivity.class);
        intent.putExtra("cityName", fragment.currentCity);
        intent.setFlags(1);
        // Request code 1 is shared with the other city-picker listeners.
        fragment.startActivityForResult(intent, 1);
    }
}
