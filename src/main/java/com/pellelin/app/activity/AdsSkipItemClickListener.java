/*
 * Opens the vehicle detail screen for a tapped row of the ad list. It reads the car at the tapped
 * position from the activity's vehicleList and passes its three identifiers as extras.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 广告条子点击查看
 */
final class AdsSkipItemClickListener implements AdapterView.OnItemClickListener {

    final AdsSkipType2Activity activity;

    AdsSkipItemClickListener(AdsSkipType2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                                   long id) {
        Intent intent = new Intent();
        intent.setClass(activity, VehicleDetailActivity.class);
        // position indexes vehicleList directly, so the list must match the adapter's rows in both
        // order and size.
        intent.putExtra("transferNo", activity.vehicleList.get(position).getTransNo());
        intent.putExtra("2cItemId", activity.vehicleList.get(position).getTocItemId());
        intent.putExtra("itemNo", activity.vehicleList.get(position).getItemNo());
        activity.startActivity(intent);

    }
}
