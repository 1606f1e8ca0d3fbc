/*
 * Dialog button handler that opens CitySelectActivity for a result. It passes BuyFragment's
 * current city under "cityName".
 */
package com.pellelin.app.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.pellelin.app.activity.CitySelectActivity;

final class CitySelectDialogListener implements DialogInterface.OnClickListener {
    final BuyFragment fragment;

    CitySelectDialogListener(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(fragment.getActivity(), CitySelectActivity.class);
        intent.putExtra("cityName", fragment.currentCity);
        // setFlags replaces every flag already on the intent with the raw value 1.
        intent.setFlags(1);
        // The result reaches the fragment tagged with request code 1.
        fragment.startActivityForResult(intent, 1);
    }
}
