package com.pellelin.app.activity;

import com.pellelin.app.util.LogUtil;
import com.pellelin.app.widget.expandtabview.OnFilterSelectListener;

final class SearchCarResultFilterListener
    implements OnFilterSelectListener
{

    final SearchCarResultListActivity activity;

    SearchCarResultFilterListener(SearchCarResultListActivity searchcarresultlistactivity)
    {
        super();
        activity = searchcarresultlistactivity;
    }

    @Override
    public final void onFilterSelected(String s, String s1)
    {
        LogUtil.info("TB", (new StringBuilder("title: ")).append(s).append(" value: ").append(s1).toString());
        // Before initialization, any brand filter is dropped.
        if (!activity.initialized)
        {
            activity.brandParams = "";
        }
        activity.initialized = true;
        String s2;
        // A null or empty title falls back to the escaped default label.
        if (s == null || s == "")
        {
            s2 = "\u66f4\u591a";
        } else
        {
            s2 = s;
        }
        SearchCarResultListActivity.updateFilterTitle(activity, activity.moreView, s2);
        // Reset first, so an empty or null value clears earlier extra filters.
        activity.extraParams = "";
        if (s1 != null && s1 != "")
        {
            activity.extraParams = s1;
        }
        activity.loadPage(1);
    }
}
