/*
 * Opens the vehicle detail screen for a tapped row of the booking-success list. It passes the
 * car's transfer number, item id and item number as extras.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** 点击item的相应事件 */
final class SellBookedSuccessItemClickListener implements AdapterView.OnItemClickListener {

    final SellBookedSuccessActivity activity;

    SellBookedSuccessItemClickListener(SellBookedSuccessActivity sellBookedSuccessActivity) {
        activity = sellBookedSuccessActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                                  long id) {
        Intent intent = new Intent();
        intent.setClass(activity, VehicleDetailActivity.class);

        // position indexes carList directly, so the adapter's rows must match carList one to one,
        // with no header rows shifting positions.
        intent.putExtra("transferNo", activity.carList.get(position).getTransNo());
        intent.putExtra("2cItemId", activity.carList.get(position).getTocItemId());
        intent.putExtra("itemNo", activity.carList.get(position).getItemNo());
        activity.startActivity(intent);
    }
}
