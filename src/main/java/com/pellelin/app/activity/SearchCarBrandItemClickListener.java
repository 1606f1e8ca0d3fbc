/*
 * Item-click handler for the hot-series list on SearchCarActivity. The tapped row's "name" becomes
 * the activity's keyword, which is saved to history and then opens the vehicle list.
 */
package com.pellelin.app.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class SearchCarBrandItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final SearchCarActivity activity;

    SearchCarBrandItemClickListener(SearchCarActivity searchcaractivity)
    {
        super();
        activity = searchcaractivity;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Position i indexes hotCarData directly, with no header offset.
        activity.keyword = ((HashMap)activity.hotCarData.get(i)).get("name").toString();
        SearchCarActivity.saveHistory(activity, activity.keyword);
        SearchCarActivity.openVehicleList(activity, activity.keyword);
    }
}
