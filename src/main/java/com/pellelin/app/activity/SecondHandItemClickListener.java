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
     * Position i maps to vehicleList[i - 1].
     */
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        if (i - 1 < 0 || i - 1 >= activity.vehicleList.size())
        {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, VehicleDetailActivity.class);
        intent.putExtra("transferNo", activity.vehicleList.get(i - 1).getTransNo());
        intent.putExtra("2cItemId", activity.vehicleList.get(i - 1).getTocItemId());
        intent.putExtra("itemNo", activity.vehicleList.get(i - 1).getItemNo());
        intent.putExtra("vehicleBean", activity.vehicleList.get(i - 1));
        // Nothing opens when totalCount is 0 or equals i - 1. Example: with totalCount 20,
        // position 21 (index 20) does nothing.
        if (activity.totalCount != 0 && activity.totalCount != i - 1)
        {
            activity.startActivity(intent);
        }
    }
}
