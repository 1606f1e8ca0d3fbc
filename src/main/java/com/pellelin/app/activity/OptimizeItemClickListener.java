/*
 * Opens VehicleDetailActivity for a tapped row of SecondHandVehicleListOptimizeActivity. The
 * vehicle's transfer number, 2c item id, item number and the vehicle object itself go in as
 * extras.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class OptimizeItemClickListener implements AdapterView.OnItemClickListener {
    final SecondHandVehicleListOptimizeActivity activity;

    OptimizeItemClickListener(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity,
                VehicleDetailActivity.class);
        // Positions are offset by one, so position 1 is vehicleList index 0. With 10 vehicles,
        // position 0 or 11 returns without opening anything.
        if (position < 1 || position - 1 >= activity.vehicleList.size()) {
            return;
        }
        intent.putExtra("transferNo", activity.vehicleList.get(position - 1).getTransNo());
        intent.putExtra("2cItemId", activity.vehicleList.get(position - 1).getTocItemId());
        intent.putExtra("itemNo", activity.vehicleList.get(position - 1).getItemNo());
        intent.putExtra("vehicleBean", activity.vehicleList.get(position - 1));

        // The extras are filled before this check, but nothing opens when totalCount is 0 or
        // equals the row's list index.
        if (activity.totalCount == 0 || activity.totalCount == position - 1) {
            return;
        }

        activity.startActivity(intent);
    }
}
