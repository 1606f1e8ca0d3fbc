/*
 * Opens VehicleDetailActivity for a tapped row of the search result list. The vehicle's transfer
 * number and item ids are passed as extras, along with the whole vehicle object.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class SearchCarResultItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final SearchCarResultListActivity activity;

    SearchCarResultItemClickListener(SearchCarResultListActivity searchcarresultlistactivity)
    {
        super();
        activity = searchcarresultlistactivity;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Intent intent = new Intent();
        intent.setClass(activity, VehicleDetailActivity.class);
        // Positions are shifted by one, so row position 1 maps to vehicles.get(0).
        intent.putExtra("transferNo", activity.vehicles.get(i - 1).getTransNo());
        intent.putExtra("2cItemId", activity.vehicles.get(i - 1).getTocItemId());
        intent.putExtra("itemNo", activity.vehicles.get(i - 1).getItemNo());
        // Putting the bean in the Intent requires its type to be Parcelable or Serializable.
        intent.putExtra("vehicleBean", activity.vehicles.get(i - 1));
        activity.startActivity(intent);
    }
}
