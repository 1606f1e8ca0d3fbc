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

    /**
     * Only title and value are used; no initialization check is made here.
     */
    @Override
    public final void onFilterSelected(String s, String s1)
    {
        LogUtil.info("TB", (new StringBuilder("title: ")).append(s).append(" value: ").append(s1).toString());
        String s2;
        // A null or empty title falls back to the escaped default label.
        if (s == null || s == "")
        {
            s2 = "\u66f4\u591a";
        } else
        {
            s2 = s;
        }
        activity.setFilterTitle(activity.moreFilter, s2);
        // Reset first, so a missing value clears the previous extra filter.
        activity.extraQuery = "";
        if (s1 != null && s1 != "")
        {
            activity.extraQuery = s1;
        }
        activity.loadPage(1);
    }
}
