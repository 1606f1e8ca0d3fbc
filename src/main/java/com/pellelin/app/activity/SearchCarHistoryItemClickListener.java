/*
 * Item-click handler for the suggestion list on SearchCarActivity. It reads "car_name" from
 * searchResultData at the tapped position, stores it as keyword, saves it to history and opens the
 * vehicle list for it.
 */
package com.pellelin.app.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class SearchCarHistoryItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final SearchCarActivity activity;

    SearchCarHistoryItemClickListener(SearchCarActivity searchcaractivity)
    {
        super();
        activity = searchcaractivity;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // These entries hold the displayName values that SearchCarResponseCallback stores under
        // "car_name".
        activity.keyword = ((HashMap)activity.searchResultData.get(i)).get("car_name").toString();
        SearchCarActivity.saveHistory(activity, activity.keyword);
        SearchCarActivity.openVehicleList(activity, activity.keyword);
    }
}
