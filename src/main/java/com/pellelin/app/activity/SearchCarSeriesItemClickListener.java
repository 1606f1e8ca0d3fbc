/*
 * Item-click handler for the history list on SearchCarActivity. It takes "car_name" from
 * historyData at the tapped position as the keyword and opens the vehicle list. Unlike the other
 * item listeners, it does not call saveHistory.
 */
package com.pellelin.app.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class SearchCarSeriesItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final SearchCarActivity activity;

    SearchCarSeriesItemClickListener(SearchCarActivity searchcaractivity)
    {
        super();
        activity = searchcaractivity;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        activity.keyword = ((HashMap)activity.historyData.get(i)).get("car_name").toString();
        SearchCarActivity.openVehicleList(activity, activity.keyword);
    }
}
