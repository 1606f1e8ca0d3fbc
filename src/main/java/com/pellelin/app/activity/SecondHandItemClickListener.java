/*
 * Opens VehicleDetailActivity for a tapped row of SecondHandVehicleListActivity. It passes the
 * vehicle's transfer number, item ids and the vehicle object as extras, but only after a bounds
 * check and a totalCount check.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class SecondHandItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final SecondHandVehicleListActivity activity;

    SecondHandItemClickListener(SecondHandVehicleListActivity secondhandvehiclelistactivity)
    {
        super();
        activity = secondhandvehiclelistactivity;
    }

    /**
     * The row at position maps to vehicleList[position - 1].
     */
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // Rejects positions outside the list before any get call. Position 0 gives index -1, and
        // with 10 loaded vehicles position 11 gives index 10; both are skipped.
        if (position - 1 < 0 || position - 1 >= activity.vehicleList.size())
        {
            return;
        }
        // The Intent is fully built before the totalCount check, so its extras are read even when
        // no activity starts.
        Intent intent = new Intent();
        intent.setClass(activity, VehicleDetailActivity.class);
        intent.putExtra("transferNo", activity.vehicleList.get(position - 1).getTransNo());
        intent.putExtra("2cItemId", activity.vehicleList.get(position - 1).getTocItemId());
        intent.putExtra("itemNo", activity.vehicleList.get(position - 1).getItemNo());
        intent.putExtra("vehicleBean", activity.vehicleList.get(position - 1));
        // Nothing opens when totalCount is 0 or equals position - 1. Example: with totalCount 20,
        // position 21 (index 20) does nothing.
        if (activity.totalCount != 0 && activity.totalCount != position - 1)
        {
            activity.startActivity(intent);
        }
    }
}
