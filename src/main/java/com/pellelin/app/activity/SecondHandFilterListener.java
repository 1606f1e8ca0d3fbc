/*
 * Applies the "more" filter on SecondHandVehicleListActivity. It relabels moreFilter with the
 * title or a fixed fallback label, replaces extraQuery with the chosen value and reloads page one.
 * Unlike SearchCarResultFilterListener, it keeps no initialized flag and never clears the brand
 * query.
 */
package com.pellelin.app.activity;

import com.pellelin.app.util.LogUtil;
import com.pellelin.app.widget.expandtabview.OnFilterSelectListener;

final class SecondHandFilterListener
    implements OnFilterSelectListener
{

    final SecondHandVehicleListActivity activity;

    SecondHandFilterListener(SecondHandVehicleListActivity secondhandvehiclelistactivity)
    {
        super();
        activity = secondhandvehiclelistactivity;
    }

    @Override
    public final void onFilterSelected(String title, String value)
    {
        LogUtil.info("TB", (new StringBuilder("title: ")).append(title).append(" value: ").append(value).toString());
        String tabTitle;
        if (title == null || title == "")
        {
            tabTitle = "\u66f4\u591a";
        } else
        {
            tabTitle = title;
        }
        activity.setFilterTitle(activity.moreFilter, tabTitle);
        // extraQuery is cleared before the check, so a null value removes the previous filter.
        activity.extraQuery = "";
        if (value != null && value != "")
        {
            activity.extraQuery = value;
        }
        activity.loadPage(1);
    }
}
