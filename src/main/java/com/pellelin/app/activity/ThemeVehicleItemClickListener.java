/*
 * Opens VehicleDetailActivity for a tapped row of SecondHandVehicleListByThemeActivity, passing
 * the transfer number, 2c item id and item number as extras.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ThemeVehicleItemClickListener implements AdapterView.OnItemClickListener {
    final SecondHandVehicleListByThemeActivity activity;

    ThemeVehicleItemClickListener(SecondHandVehicleListByThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity,
                VehicleDetailActivity.class);
        // Rows map straight to themeList indexes, with no offset.
        intent.putExtra("transferNo", activity.themeList.get(position).getTransNo());
        intent.putExtra("2cItemId", activity.themeList.get(position).getTocItemId());
        intent.putExtra("itemNo", activity.themeList.get(position).getItemNo());

        // The extras are filled before this check. With 20 loaded and position 20, or with none
        // loaded, nothing opens.
        if (activity.loadedCount == 0 || activity.loadedCount == position) {
            return;
        }

        activity.startActivity(intent);
    }
}
